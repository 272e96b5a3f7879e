package com.valteren.whpe.qrcode

import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody

/**
 * Gives Gson the target type PlatfromUserSyncAckBody for fromJson.
 */
internal class PlatfromLoginTypeToken : TypeToken<PlatfromUserSyncAckBody>()
