/*
 * Success callback that emits each incoming Ack directly on the stored emitter, without turning it
 * into JSON.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetMonthCardUsageInfoSuccess(private val emitter: ObservableEmitter<Ack>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }
}
