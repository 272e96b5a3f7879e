/*
 * Three String fields; the recharge test sets only selectPram, to a card number.
 */
package com.valteren.whpe.qrcode.bean.request

class OrderQueryRequestBody {
    var selectType: String? = null
    var selectPramType: String? = null
    var selectPram: String? = null
}
