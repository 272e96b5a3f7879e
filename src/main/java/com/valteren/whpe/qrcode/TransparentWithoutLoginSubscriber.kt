/*
 * Each subscription sends the stored JsonObject through the same service call as
 * TransparentSubscriber, with its own ack and error consumers on one emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class TransparentWithoutLoginSubscriber
constructor(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Passing this lets the ack consumer read request.mGson, so the value emitted downstream
        // is a JSON string.
        request.service.meiTuanHtml(jsonObject).subscribe(TransparentWithoutLoginAckConsumer(this, emitter), TransparentWithoutLoginErrorConsumer(emitter))
    }
}
