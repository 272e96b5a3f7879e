/*
 * Carries phoneNum and checkvalue; the recharge test sets only phoneNum.
 */
package com.valteren.whpe.qrcode.bean.request

class QuerySmsRequestBody {
    var phoneNum: String? = null
    var checkvalue: String? = null
}
