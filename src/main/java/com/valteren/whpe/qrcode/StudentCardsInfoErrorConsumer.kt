/*
 * Hands any failure of the student-cards request to NetExceptionHandle, typed as Any to match its
 * untyped emitter.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class StudentCardsInfoErrorConsumer<T>(private val emitter: ObservableEmitter<Any>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        NetExceptionHandle<Any>().handle(emitter, e)
    }
}
