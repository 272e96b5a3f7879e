/*
 * Success callback for FacetotalSubscribe: turns each Ack into a JSON string with the request's
 * mGson and emits that string through the emitter.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class FacetotalSuccess(private val subscriber: FacetotalSubscribe, private val emitter: ObservableEmitter<String>) : Consumer<Ack> {
    @Throws(Exception::class)
    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
