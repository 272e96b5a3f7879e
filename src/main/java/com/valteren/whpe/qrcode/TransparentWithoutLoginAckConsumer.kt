/*
 * Turns each Ack into a JSON string with the subscriber's request.mGson and emits that string
 * downstream instead of the Ack object.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class TransparentWithoutLoginAckConsumer constructor(private val subscriber: TransparentWithoutLoginSubscriber, private val emitter: ObservableEmitter<Any>): Consumer<Ack> {
    @Throws(Exception::class)
    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
