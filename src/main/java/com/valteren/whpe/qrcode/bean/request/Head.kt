package com.valteren.whpe.qrcode.bean.request

/** The head of every request envelope; cmdType names the command. */
class Head(
    var appChannel: String? = "",
    var cmdType: String? = "",
    var interfaceType: String? = "",
    var appId: String? = "",
    var appVersion: String? = "",
    var cityCode: String? = "",
    var cityQrParamVersion: String? = "",
    var uid: String? = "",
    var token: String? = "",
    var currentTime: String? = ""
)
