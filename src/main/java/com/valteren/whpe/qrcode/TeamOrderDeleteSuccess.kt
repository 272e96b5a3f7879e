/*
 * Pushes each Ack from upstream straight to the held emitter as the object itself, with no JSON
 * conversion.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class TeamOrderDeleteSuccess(private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {
    @Throws(Exception::class)
    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
