/*
 * On each subscription, sends the stored JsonObject through request.service.qrcodeService and
 * routes replies to ConsumeRecordAckConsumer and failures to ConsumeRecordErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * request stays public so the ack consumer can reach its mGson.
 */
internal class ConsumeRecordSubscriber(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.qrcodeService(jsonObject)
                .subscribe(ConsumeRecordAckConsumer(this, emitter), ConsumeRecordErrorConsumer(emitter))
    }
}
