/*
 * Wraps the service's infoRegisterFace call as a String Observable source. Each subscription sends
 * the stored JSON body and routes the response's Ack to InfoRegisterFaceSuccessConsumer and any
 * error to InfoRegisterFaceErrorConsumer, both sharing this subscription's emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class InfoRegisterFaceSource<T> constructor(val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String>{
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.infoRegisterFace(jsonObject)
            .subscribe(InfoRegisterFaceSuccessConsumer(this, emitter),
                InfoRegisterFaceErrorConsumer<T>(emitter))
    }
}
