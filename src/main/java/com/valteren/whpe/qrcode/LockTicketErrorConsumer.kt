/*
 * Hands any failure of the ticket-locking call to NetExceptionHandle, typed for Ack so the error
 * path matches the Ack emitter.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class LockTicketErrorConsumer<T>(private val emitter: ObservableEmitter<Ack>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        NetExceptionHandle<Ack>().handle(emitter, e)
    }
}
