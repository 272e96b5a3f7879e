/*
 * Five nullable String fields, IDCard among them, all null until set.
 */
package com.valteren.whpe.qrcode.bean.request

class CardCarefulRequestBody {
    var type: String? = null
    var name: String? = null
    var IDCard: String? = null
    var cardNo: String? = null
    var phone: String? = null
}
