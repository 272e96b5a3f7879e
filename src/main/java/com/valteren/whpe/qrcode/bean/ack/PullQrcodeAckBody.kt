/*
 * Holds only qrData, a nullable String that starts null.
 */
package com.valteren.whpe.qrcode.bean.ack

class PullQrcodeAckBody {
    var qrData: String? = null
}
