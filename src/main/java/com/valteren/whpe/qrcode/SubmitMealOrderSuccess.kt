/*
 * Each Ack is turned into a JSON string by the Gson on the owning subscriber's request, and that
 * string is what the emitter sends on.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class SubmitMealOrderSuccess(private val subscriber: SubmitMealOrderSubscribe, private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {
    @Throws(Exception::class)
    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
