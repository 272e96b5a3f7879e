/*
 * rechargeAmount is an Int starting at 0; the other nine fields are nullable Strings starting
 * null.
 */
package com.valteren.whpe.qrcode.bean.request

class UnifiedOrderRequestBody {
    var rechargeAmount: Int = 0
    var payPurpose: String? = null
    var payWay: String? = null
    var cardNo: String? = null
    var phoneNum: String? = null
    var cardArea: String? = null
    var readWay: String? = null
    var balance: String? = null
    var name: String? = null
    var IDCard: String? = null
}
