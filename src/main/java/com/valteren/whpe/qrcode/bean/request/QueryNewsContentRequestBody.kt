/*
 * Carries only contentId, which stays null until set.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryNewsContentRequestBody {
    var contentId: String? = null
}
