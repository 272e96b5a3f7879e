/*
 * Passes each received Ack straight to the emitter's onNext, leaving the object unconverted.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetMailAddressSuccess(private val emitter: ObservableEmitter<Ack>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
