/*
 * Carries only phoneNum, which is null until set.
 */
package com.valteren.whpe.qrcode.bean.request

class GetRefundRecordBody {
    var phoneNum: String? = null
}
