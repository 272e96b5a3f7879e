/*
 * Error path for FoodMealListSource: each failure goes, with the subscriber's emitter, to a new
 * NetExceptionHandle's handle method.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

 class FoodMealListErrorConsumer<T>(private val emitter: ObservableEmitter<Any>):Consumer<Throwable>{
    override fun accept(t: Throwable) {
        NetExceptionHandle<Any>().handle(emitter,t)
    }
}
