/*
 * Serializes each Ack from baseService with the source request's mGson.toJson and emits the
 * resulting string to the subscriber waiting on LoadQrParamSource.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class LoadQrParamSuccessConsumer<T> constructor(private val source: LoadQrParamSource<T>, private val emitter: ObservableEmitter<String>,) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(source.request.mGson.toJson(ack))
    }
}
