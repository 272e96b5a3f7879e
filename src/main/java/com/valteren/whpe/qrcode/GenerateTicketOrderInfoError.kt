/*
 * Error callback of GenerateTicketOrderInfoSubscribe: each throwable goes, together with the
 * String emitter, to a newly created NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GenerateTicketOrderInfoError(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        NetExceptionHandle<String>().handle(emitter, throwable)
    }
}
