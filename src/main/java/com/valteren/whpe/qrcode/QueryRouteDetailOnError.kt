/*
 * Error callback that hands each Throwable, with the emitter it was built with, to a newly created
 * NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class QueryRouteDetailOnError<T>(private val emitter: ObservableEmitter<Any>): Consumer<Throwable>{

    override fun accept(e: Throwable) {
        NetExceptionHandle<Any>().handle(emitter, e)
    }

}
