/*
 * Has spaceId and pageChoose, plus a contentList that starts empty.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryNewsListAckBody {
    var spaceId: String? = null
    var pageChoose: String? = null
    var contentList: List<QueryNewsListItem> = ArrayList()
}
