/*
 * Error callback for GetQrCardTypeListSubscribe: each throwable and the String emitter go to a
 * newly created NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetQrCardTypeListError(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        NetExceptionHandle<String>().handle(emitter, throwable)
    }
}
