/*
 * Error callback for an Ack-typed emitter: a new NetExceptionHandle typed to Ack receives the
 * emitter and each throwable for handling.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class GetCardAmountSettingError(private val emitter: ObservableEmitter<Ack>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        NetExceptionHandle<Ack>().handle(emitter, throwable)
    }
}
