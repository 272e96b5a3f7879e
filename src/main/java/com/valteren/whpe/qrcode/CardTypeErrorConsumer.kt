/*
 * Passes any failure of the card-type request, together with the subscriber's emitter, to a newly
 * created NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理添加卡片的卡片类型请求的异常
 */
class CardTypeErrorConsumer(private val emitter: ObservableEmitter<Any>) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        NetExceptionHandle<Any>().handle(emitter, e)
    }
}
