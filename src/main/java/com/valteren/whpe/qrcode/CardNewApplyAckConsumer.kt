/*
 * Forwards each Ack of the new-card application request to the subscriber's emitter as is, with no
 * conversion.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理新办卡请求的应答
 */
class CardNewApplyAckConsumer(private val emitter: ObservableEmitter<Any>)
    : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
