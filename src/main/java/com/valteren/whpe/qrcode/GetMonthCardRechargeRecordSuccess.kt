/*
 * Forwards every Ack it receives to the emitter via onNext, keeping the object rather than
 * serializing it.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetMonthCardRechargeRecordSuccess(private val emitter: ObservableEmitter<Ack>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
