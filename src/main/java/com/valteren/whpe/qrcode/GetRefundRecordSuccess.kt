/*
 * Emits every Ack it accepts directly through the stored emitter, so the object goes downstream
 * rather than JSON.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetRefundRecordSuccess(private val emitter: ObservableEmitter<Ack>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
