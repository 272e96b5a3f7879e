/*
 * Error callback used by FacetotalSubscribe: each throwable is passed, together with the String
 * emitter, to a new NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class FacetotalError(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        NetExceptionHandle<String>().handle(emitter, throwable)
    }
}
