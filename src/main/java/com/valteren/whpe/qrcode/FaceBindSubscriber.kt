/*
 * On each subscription, sends the stored JsonObject through request.service.faceService, routing
 * replies to FaceBindAckConsumer and failures to FaceBindErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * request stays public so the ack consumer can reach its mGson.
 */
internal class FaceBindSubscriber(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.faceService(jsonObject)
                .subscribe(FaceBindAckConsumer(this, emitter), FaceBindErrorConsumer(emitter))
    }
}
