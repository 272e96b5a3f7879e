/*
 * Same two fields as ApplyQrcodeRequestBody: phoneNum and qrPayType, both starting null.
 */
package com.valteren.whpe.qrcode.bean.request

class QrcodeStatusQueryRequestBody {
    var phoneNum: String? = null
    var qrPayType: String? = null
}
