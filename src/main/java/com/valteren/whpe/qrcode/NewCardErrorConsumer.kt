/*
 * Hands any throwable from the card call, along with the outer emitter, to a fresh
 * NetExceptionHandle for handling.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class NewCardErrorConsumer constructor(private val emitter: ObservableEmitter<Any>): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        NetExceptionHandle<Any>().handle(emitter, t)
    }

}
