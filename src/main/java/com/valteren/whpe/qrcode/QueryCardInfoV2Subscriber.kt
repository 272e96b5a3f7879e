/*
 * Calls the same qrcodeService endpoint as QueryCardInfoSubscriber with the stored JSON body,
 * differing only in which consumers receive results.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class QueryCardInfoV2Subscriber(val request: QrcodeRequest, private val jsonObject: JsonObject):ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.qrcodeService(jsonObject).subscribe(QueryCardInfoV2AckConsumer(this, emitter),QueryCardInfoV2ErrorConsumer(emitter))
    }

}
