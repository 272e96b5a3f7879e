/*
 * On each subscription, sends the stored JsonObject through request.service.faceService and routes
 * replies to FaceIdcardCheckAckConsumer and failures to FaceIdcardCheckErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * request stays public so the ack consumer can reach its mGson.
 */
internal class FaceIdcardCheckSubscriber(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.faceService(jsonObject)
                .subscribe(FaceIdcardCheckAckConsumer(this, emitter), FaceIdcardCheckErrorConsumer(emitter))
    }
}
