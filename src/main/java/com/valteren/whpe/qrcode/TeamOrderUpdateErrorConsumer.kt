/*
 * Sends each error from the request stream, with the emitter, to a new NetExceptionHandle; no
 * state is kept between errors.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class TeamOrderUpdateErrorConsumer(private val emitter: ObservableEmitter<Any>): Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        val handle = NetExceptionHandle<Any>()
        handle.handle(emitter, e)
    }
}
