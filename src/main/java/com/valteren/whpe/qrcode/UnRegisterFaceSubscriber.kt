/*
 * Each subscription sends the stored JsonObject through request.service.unRegisterFace, routing
 * results and errors to one emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UnRegisterFaceSubscriber
constructor(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Passing this lets the ack consumer reach request.mGson, so the value emitted downstream
        // is a JSON string.
        request.service.unRegisterFace(jsonObject).subscribe(UnRegisterFaceAckConsumer(this, emitter), UnRegisterFaceErrorConsumer(emitter))
    }
}
