/*
 * Emits each face-update Ack as a JSON string built with the Gson of the source's request, so
 * subscribers receive text rather than an Ack.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理更新人脸的请求的应答
 */
class ChangeFaceInfoAckConsumer(private val source: ChangeFaceInfoSource,
                                private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(source.request.mGson.toJson(ack))
    }

}
