/*
 * Emits each card-introduction Ack as a JSON string, serialized with the Gson held by the source's
 * request, rather than as the Ack object.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理办卡介绍请求的应答
 */
class CardCarefulAckConsumer(private val source: CardCarefulSource, private val emitter: ObservableEmitter<Any>)
    : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(source.request.mGson.toJson(ack))
    }

}
