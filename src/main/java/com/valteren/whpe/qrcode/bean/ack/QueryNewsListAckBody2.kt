/*
 * Unlike QueryNewsListAckBody, the items sit one level deeper, inside each ContentList.
 */
package com.valteren.whpe.qrcode.bean.ack

/** The news of a page, one ContentList per space. */
class QueryNewsListAckBody2 {
    var contentList: List<ContentList> = ArrayList()
}
