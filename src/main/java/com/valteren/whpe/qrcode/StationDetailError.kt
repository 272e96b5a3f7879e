/*
 * Each Throwable accepted is passed, with the emitter given at construction, to a freshly created
 * NetExceptionHandle, which then determines what reaches downstream.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class StationDetailError(private val emitter: ObservableEmitter<Any>) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        val handle: NetExceptionHandle<Any> = NetExceptionHandle<Any>()
        handle.handle(emitter, e)
    }
}
