/*
 * Error consumer that creates a NetExceptionHandle of type Ack for each throwable and lets it
 * handle the throwable against the stored emitter.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetMonthCardParamError(private val emitter: ObservableEmitter<Ack>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        NetExceptionHandle<Ack>().handle(emitter, throwable)
    }
}
