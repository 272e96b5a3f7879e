/*
 * Serializes each Ack with the owning RefundSubscriber's request.mGson and emits the resulting
 * string, so downstream gets JSON text rather than the object.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class RefundSuccessConsumer(
    private val subscriber: RefundSubscriber,
    private val emitter: ObservableEmitter<Any>
) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
