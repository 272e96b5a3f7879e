/*
 * Carries pageChoose, phoneNum and spaceId, each starting null.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryNewsListRequestBody {
    var pageChoose: String? = null
    var phoneNum: String? = null
    var spaceId: String? = null
}
