/*
 * Serializes each Ack with the request's Gson, held directly instead of through a subscriber, and
 * emits the resulting JSON string.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class QueryFaceInfoV2AckConsumer(private val request: QrcodeRequest, private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {
    override fun accept(t: Ack?) {
        val info = request.mGson.toJson(t)
        emitter.onNext(info)
    }

}
