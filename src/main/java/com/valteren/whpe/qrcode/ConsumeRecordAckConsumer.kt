/*
 * Turns each Ack into a JSON string with the Gson held by the subscriber's request and emits that
 * string, not the Ack.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class ConsumeRecordAckConsumer(private val subscriber: ConsumeRecordSubscriber, private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
