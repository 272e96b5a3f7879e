/*
 * Holds only contentDesc, a nullable String starting null.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryNewsListItem {
    var contentDesc: String? = null
}
