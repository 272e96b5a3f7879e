/*
 * Error callback that builds a fresh NetExceptionHandle<Ack> for each throwable and calls its
 * handle method with the stored emitter and the throwable.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetMonthCardUsageInfoError(private val emitter: ObservableEmitter<Ack>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        NetExceptionHandle<Ack>().handle(emitter, throwable)
    }
}
