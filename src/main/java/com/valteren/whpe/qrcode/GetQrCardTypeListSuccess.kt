package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetQrCardTypeListSuccess(private val subscriber: GetQrCardTypeListSubscribe, private val emitter: ObservableEmitter<String>) : Consumer<Ack> {
    @Throws(Exception::class)
    override fun accept(ack: Ack) {
        // Converts the Ack to JSON with the request's mGson, reached through the subscriber
        // reference.
        emitter.onNext(subscriber.request.mGson.toJson(ack))
    }
}
