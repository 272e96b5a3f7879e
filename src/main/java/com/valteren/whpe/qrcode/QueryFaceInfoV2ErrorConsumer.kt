/*
 * Forwards every error from the face-info V2 request, with its emitter, to a NetExceptionHandle
 * created for that single error.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class QueryFaceInfoV2ErrorConsumer(private val emitter: ObservableEmitter<Any>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val handle = NetExceptionHandle<Any>()
        handle.handle(emitter, t)
    }

}
