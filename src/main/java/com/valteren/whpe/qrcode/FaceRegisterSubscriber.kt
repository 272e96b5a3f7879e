/*
 * On each subscription, sends the stored JsonObject through request.service.faceService and routes
 * replies to FaceRegisterAckConsumer and failures to FaceRegisterErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * request stays public so the ack consumer can reach its mGson.
 */
internal class FaceRegisterSubscriber(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.faceService(jsonObject)
                .subscribe(FaceRegisterAckConsumer(this, emitter), FaceRegisterErrorConsumer(emitter))
    }
}
