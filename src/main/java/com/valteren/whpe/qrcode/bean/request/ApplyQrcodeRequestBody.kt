/*
 * Carries phoneNum and qrPayType, both null until a caller sets them.
 */
package com.valteren.whpe.qrcode.bean.request

class ApplyQrcodeRequestBody {
    var phoneNum: String? = null
    var qrPayType: String? = null
}
