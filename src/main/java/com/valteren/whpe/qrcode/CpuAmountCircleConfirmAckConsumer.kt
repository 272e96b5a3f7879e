/*
 * Emits only the Boolean from ack.isSuccess(), so subscribers see true or false instead of the
 * Ack.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class CpuAmountCircleConfirmAckConsumer(private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(ack.isSuccess())
    }
}
