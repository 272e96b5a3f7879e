/*
 * Holds three record lists, each starting empty rather than null.
 */
package com.valteren.whpe.qrcode.bean.ack

class ConsumeDetailAckBody {
    var oweData: MutableList<ConsumeItem> = ArrayList()
    var tradeData: MutableList<TradeItem> = ArrayList()
    var busData: MutableList<ConsumeItem> = ArrayList()
}
