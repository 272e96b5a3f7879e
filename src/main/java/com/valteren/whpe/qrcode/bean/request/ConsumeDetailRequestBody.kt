/*
 * Four nullable String fields, each null until the caller sets it.
 */
package com.valteren.whpe.qrcode.bean.request

class ConsumeDetailRequestBody {
    var phoneNum: String? = null
    var platformUserId: String? = null
    var qrCardNo: String? = null
    var sourceType: String? = null
}
