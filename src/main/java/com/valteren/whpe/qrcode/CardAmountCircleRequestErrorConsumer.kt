/*
 * Passes any failure of the amount-circle pre-request, with the subscriber's emitter, to a newly
 * created NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 金额圈预请求的异常
 */
class CardAmountCircleRequestErrorConsumer(private val emitter: ObservableEmitter<Any>) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        NetExceptionHandle<Any>().handle(emitter, e)
    }
}
