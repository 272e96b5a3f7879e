/*
 * Carries only requestNo; the recharge test sends it with requestNo left null.
 */
package com.valteren.whpe.qrcode.bean.request

class LoadQrParamConfigRequestBody {
    var requestNo: String? = null
}
