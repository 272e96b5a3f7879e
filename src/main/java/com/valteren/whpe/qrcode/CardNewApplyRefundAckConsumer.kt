/*
 * Forwards each Ack of the refund request to the subscriber's emitter as is, with no conversion or
 * checks.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理退款请求的应答
 */
class CardNewApplyRefundAckConsumer(private val emitter: ObservableEmitter<Any>)
    : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
