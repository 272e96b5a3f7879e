/*
 * Routes each Throwable from the user-ticket-list call into a fresh NetExceptionHandle with the
 * emitter, which decides what downstream receives.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class UserTicketListErrorConsumer(
    private val emitter: ObservableEmitter<Any>
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        NetExceptionHandle<Any>().handle(emitter, e)
    }
}
