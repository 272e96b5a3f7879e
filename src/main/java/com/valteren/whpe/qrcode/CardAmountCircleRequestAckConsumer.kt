/*
 * Forwards each Ack of the amount-circle pre-request to the subscriber's emitter unchanged,
 * without parsing or serializing it.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 金额圈预请求的应答
 */
class CardAmountCircleRequestAckConsumer(private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }

}
