/*
 * Relays each Ack from the invite-code call to the emitter as a JSON string built by the request's
 * Gson.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class QueryBindingCodeAckConsumer(private val subscriber: QueryBindingCodeSubscriber, private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {
    override fun accept(t: Ack?) {
        // The subscriber is kept only to reach its request's Gson; a null Ack becomes the text
        // null.
        val info = subscriber.request.mGson.toJson(t)
        emitter.onNext(info)
    }

}
