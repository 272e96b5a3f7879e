/*
 * Error consumer that hands every throwable it receives, along with the Ack emitter, to a newly
 * created NetExceptionHandle for handling.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetNewsTitleError(private val emitter: ObservableEmitter<Ack>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        NetExceptionHandle<Ack>().handle(emitter, throwable)
    }
}
