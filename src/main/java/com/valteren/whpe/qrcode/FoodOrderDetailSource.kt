/*
 * For each subscriber, sends the stored JsonObject through parent.service.queryFoodMealDetail and
 * attaches FoodOrderDetail success and error consumers that share that subscriber's emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FoodOrderDetailSource<T>(val parent: QrcodeRequest,private val jsonObject:JsonObject):ObservableOnSubscribe<Any>{
    override fun subscribe(emitter: ObservableEmitter<Any>) {

        parent.service.queryFoodMealDetail(jsonObject).subscribe(FoodOrderDetailSuccessConsumer(this,
            emitter
        ), FoodOrderDetailErrorConsumer<T>( emitter))

    }
}
