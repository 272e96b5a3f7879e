package com.valteren.whpe.qrcode.bean.request

/** Amount in hundredths of a yuan, as text. */
class ApplyRefundBody(var amount: String?, var orderNo: String?, var reason: String?)
