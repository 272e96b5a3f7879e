/*
 * The caller fills head and data, then stores generateSign's result in sign, since the method only
 * returns it; changing head or data afterwards needs a new sign.
 */
package com.valteren.whpe.qrcode.bean.request

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.utils.MD5Util

class Request {
    var head: Head = Head()
    var data: JsonObject = JsonObject()
    var sign: String = ""

    /**
     * MD5 of the head JSON, the data JSON and the private key, joined. Both JSON texts are written
     * as the envelope carries them (no HTML escaping), so the server can check the sign on them.
     */
    fun generateSign(priKey: String): String {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        return MD5Util().md5Digest(gson.toJson(head) + gson.toJson(data) + priKey)
    }
}
