/*
 * tradeAmount is an Int starting at 0; the other three fields are nullable Strings.
 */
package com.valteren.whpe.qrcode.bean.ack

class TradeItem {
    var tradeTime: String? = null
    var tradeType: String? = null
    var tradePayWay: String? = null
    var tradeAmount: Int = 0
}
