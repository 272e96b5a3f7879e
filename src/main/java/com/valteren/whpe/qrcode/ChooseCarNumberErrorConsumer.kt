/*
 * Passes each Throwable, with the wrapped emitter, to a newly created NetExceptionHandle rather
 * than calling onError on the emitter here.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class ChooseCarNumberErrorConsumer(private val emitter: ObservableEmitter<Any>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        NetExceptionHandle<Any>().handle(emitter, e)
    }
}
