/*
 * Hands any failure from the baseService call for QR parameters, together with its String emitter,
 * to NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class LoadQrParamErrorConsumer<T>(private val emitter: ObservableEmitter<String>) : Consumer<Throwable>  {
    override fun accept(e: Throwable) {
        NetExceptionHandle<String>().handle(emitter, e)
    }
}
