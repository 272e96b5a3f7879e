/*
 * Serializes each Ack with the owning TicketByLineIdSubscriber's request.mGson and emits the
 * resulting string, so downstream gets JSON text, not an object.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class TicketByLineIdSuccessConsumer(
    private val subscriber: TicketByLineIdSubscriber,
    private val emitter: ObservableEmitter<Any>
) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
