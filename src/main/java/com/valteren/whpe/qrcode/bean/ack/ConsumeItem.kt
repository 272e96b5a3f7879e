/*
 * One record: amount is an Int starting at 0, the other six fields nullable Strings starting null.
 */
package com.valteren.whpe.qrcode.bean.ack

class ConsumeItem {
    var tableTradeNo: String? = null
    var amount: Int = 0
    var orderStatus: String? = null
    var consumeTime: String? = null
    var routeNo: String? = null
    var terminalNo: String? = null
    var cityCode: String? = null
}
