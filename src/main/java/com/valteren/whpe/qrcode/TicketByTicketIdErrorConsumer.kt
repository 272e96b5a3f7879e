/*
 * Routes each Throwable from the ticket-by-ticket-id call into a new NetExceptionHandle with the
 * emitter, leaving it to decide what downstream receives.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class TicketByTicketIdErrorConsumer(
    private val emitter: ObservableEmitter<Any>
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val handle = NetExceptionHandle<Any>()
        handle.handle(emitter, e)
    }
}
