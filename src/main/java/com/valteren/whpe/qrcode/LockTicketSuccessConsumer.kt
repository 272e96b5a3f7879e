/*
 * Passes each received Ack to the emitter unchanged, without serializing it to a string.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class LockTicketSuccessConsumer<T>(private val emitter: ObservableEmitter<Ack>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
