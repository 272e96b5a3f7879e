/*
 * Passes each received Ack to the wrapped emitter unchanged, so downstream observers get the Ack
 * object, not JSON text.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class UnLockTicketAckConsumer(private val emitter: ObservableEmitter<Any>): Consumer<Ack> {
    @Throws(Exception::class)
    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
