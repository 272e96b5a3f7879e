/*
 * Carries content with its contentType, both nullable and initially null.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryNewsContentAckBody {
    var contentType: String? = null
    var content: String? = null
}
