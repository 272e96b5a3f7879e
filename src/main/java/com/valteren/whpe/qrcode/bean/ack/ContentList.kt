/*
 * Pairs a spaceId with its newsList, which starts empty, not null.
 */
package com.valteren.whpe.qrcode.bean.ack

class ContentList {
    var spaceId: String? = null
    var newsList: List<QueryNewsListItem> = ArrayList()
}
