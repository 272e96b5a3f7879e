/*
 * Turns each Ack into a JSON string using the Gson of the subscriber's request and emits the
 * string.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class FaceBindAckConsumer(private val subscriber: FaceBindSubscriber, private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
