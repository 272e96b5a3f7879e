/*
 * Success callback for GenerateTicketOrderInfoSubscribe: turns each Ack into a JSON string with
 * the subscribing request's mGson and emits it via onNext.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GenerateTicketOrderInfoSuccess(private val subscriber: GenerateTicketOrderInfoSubscribe, private val emitter: ObservableEmitter<String>) : Consumer<Ack> {
    @Throws(Exception::class)
    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
