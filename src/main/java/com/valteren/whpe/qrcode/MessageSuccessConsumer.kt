/*
 * Serializes each Ack from the suggest call with the source request's mGson.toJson and emits the
 * string to MessageSource's subscriber.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class MessageSuccessConsumer<T> constructor(private val source: MessageSource<T>, private val emitter: ObservableEmitter<String>,) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(source.request.mGson.toJson(ack))
    }
}
