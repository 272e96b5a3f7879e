/*
 * Emits each Ack from the QR code pull unchanged on the outer emitter, leaving the stream open
 * afterwards.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class MonthCardPullQrCodeAckConsumer constructor(private val emitter: ObservableEmitter<Any>):
    Consumer<Ack> {
    override fun accept(t: Ack) {
        emitter.onNext(t)
    }
}
