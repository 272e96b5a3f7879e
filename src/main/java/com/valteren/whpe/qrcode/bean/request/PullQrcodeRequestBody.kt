/*
 * Four nullable String fields, each null until set.
 */
package com.valteren.whpe.qrcode.bean.request

class PullQrcodeRequestBody {
    var phoneNum: String? = null
    var platformUserId: String? = null
    var qrCardNo: String? = null
    var payWay: String? = null
}
