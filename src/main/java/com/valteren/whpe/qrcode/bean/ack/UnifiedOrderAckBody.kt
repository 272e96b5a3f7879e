/*
 * Holds an order's cardNo, merchantOrderNo and payParam; payParam starts as an empty JsonObject
 * rather than null.
 */
package com.valteren.whpe.qrcode.bean.ack

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class UnifiedOrderAckBody {
    var cardNo: String? = null
    // The app's pay beans read this key.
    @SerializedName("merchantOderNo")
    var merchantOrderNo: String? = null
    var payParam: JsonObject = JsonObject()
}
