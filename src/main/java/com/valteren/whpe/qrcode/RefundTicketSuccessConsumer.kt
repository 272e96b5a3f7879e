/*
 * Emits each Ack unchanged as an onNext item. It neither serializes the Ack nor ends the stream.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class RefundTicketSuccessConsumer(
    private val emitter: ObservableEmitter<Any>
) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
