/*
 * Holds the uid and token of a login; both start null.
 */
package com.valteren.whpe.qrcode.bean.ack

class LoginAckBody {
    var uid: String? = null
    var token: String? = null
}
