/*
 * Serializes each Ack from meiTuanHtml with the source request's mGson.toJson and emits the
 * resulting string to the subscriber waiting on MeiTuanHtmlSource.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class MeiTuanHtmlSuccessConsumer<T> constructor(private val source: MeiTuanHtmlSource<T>, private val emitter: ObservableEmitter<String>,) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(source.request.mGson.toJson(ack))
    }
}
