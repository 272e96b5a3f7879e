/*
 * Hands any failure from the face-registration call, together with its String emitter, to
 * NetExceptionHandle to process.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class InfoRegisterFaceErrorConsumer<T>(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        NetExceptionHandle<String>().handle(emitter, e)
    }
}
