/*
 * Passes any failure of the exception-rotation request, together with the subscriber's emitter, to
 * a newly created NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理金额圈提try出现异常的处理方式请求的异常
 */
class CardAmountCircleExceptionRotationErrorConsumer(private val emitter: ObservableEmitter<Any>)
    : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        NetExceptionHandle<Any>().handle(emitter, e)
    }
}
