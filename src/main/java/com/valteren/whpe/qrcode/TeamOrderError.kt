/*
 * On every Throwable, constructs a NetExceptionHandle and gives it the error and the emitter, so
 * the downstream outcome is the handler's to decide.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class TeamOrderError(private val emitter: ObservableEmitter<Any>) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        val handle: NetExceptionHandle<Any> = NetExceptionHandle<Any>()
        handle.handle(emitter, e)
    }
}
