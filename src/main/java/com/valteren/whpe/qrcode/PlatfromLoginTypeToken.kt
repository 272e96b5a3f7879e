package com.valteren.whpe.qrcode

import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the target type PlatformUserInfoResp for fromJson.
 */
internal class PlatfromLoginTypeToken : TypeToken<PlatformUserInfoResp>()
