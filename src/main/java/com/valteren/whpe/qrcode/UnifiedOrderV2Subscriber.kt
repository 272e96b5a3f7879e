/*
 * Each subscription sends the stored JsonObject through request.service.pay, the same call
 * UnifiedOrderSubscriber uses, with its own consumers.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UnifiedOrderV2Subscriber
constructor(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Passing this lets the ack consumer reach request.mGson, so downstream receives a JSON
        // string.
        request.service.pay(jsonObject).subscribe(UnifiedOrderV2AckConsumer(this, emitter), UnifiedOrderV2ErrorConsumer(emitter))
    }
}
