/*
 * isSuccess compares exactly, so a null, empty or "1" respCode counts as failure.
 */
package com.valteren.whpe.qrcode.bean.ack

import com.google.gson.JsonObject

/** The reply envelope; respCode "01" means OK. */
class Ack {
    var respCode: String? = ""
    var respMsg: String? = ""
    var data: JsonObject? = null

    fun isSuccess(): Boolean = respCode == "01"
}
