/*
 * Forwards each Ack of the card-type request used when adding a card to the subscriber's emitter
 * unchanged.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理添加卡片的卡片类型
 */
class CardTypeAckConsumer(private val emitter: ObservableEmitter<Any>)
    : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }

}
