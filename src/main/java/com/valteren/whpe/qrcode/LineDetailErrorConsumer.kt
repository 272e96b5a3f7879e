/*
 * Hands any failure from the timeBusService call, together with its String emitter, to
 * NetExceptionHandle to process.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class LineDetailErrorConsumer<T>(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        NetExceptionHandle<String>().handle(emitter, e)
    }
}
