/*
 * Serializes each Ack from the queryFoodMealDetail call to a JSON string with the QrcodeRequest's
 * mGson and emits it downstream.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class FoodOrderDetailSuccessConsumer<T>(private val parent: FoodOrderDetailSource<T>, private val emitter: ObservableEmitter<Any>):Consumer<Ack>{
    override fun accept(t: Ack) {
        emitter.onNext(parent.parent.mGson.toJson(t))
    }
}
