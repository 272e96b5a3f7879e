/*
 * Routes each throwable it accepts, together with the stored Ack emitter, into the handle method
 * of a fresh NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetRefundRecordError(private val emitter: ObservableEmitter<Ack>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        NetExceptionHandle<Ack>().handle(emitter, throwable)
    }
}
