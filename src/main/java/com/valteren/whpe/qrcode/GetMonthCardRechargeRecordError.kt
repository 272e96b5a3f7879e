/*
 * Consumer of throwables for an Ack-typed emitter: each error is delegated, with that emitter, to
 * a new NetExceptionHandle instance.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetMonthCardRechargeRecordError(private val emitter: ObservableEmitter<Ack>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        NetExceptionHandle<Ack>().handle(emitter, throwable)
    }
}
