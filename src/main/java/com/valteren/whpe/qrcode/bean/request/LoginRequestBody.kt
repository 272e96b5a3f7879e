/*
 * Carries phoneNum and checkCode; both start null.
 */
package com.valteren.whpe.qrcode.bean.request

class LoginRequestBody {
    var phoneNum: String? = null
    var checkCode: String? = null
}
