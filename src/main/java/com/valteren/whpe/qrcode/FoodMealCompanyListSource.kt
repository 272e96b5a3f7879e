/*
 * For each subscriber, posts the stored JsonObject to parent.service.queryFoodMealList and routes
 * the result to FoodMealCompanyList success and error consumers sharing that subscriber's emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FoodMealCompanyListSource<T>(val parent: QrcodeRequest,private val jsonObject:JsonObject):ObservableOnSubscribe<Any>{
    override fun subscribe(emitter: ObservableEmitter<Any>) {

        parent.service.queryFoodMealList(jsonObject).subscribe(FoodMealCompanyListSuccessConsumer(this,
            emitter
        ), FoodMealCompanyListErrorConsumer<T>( emitter))

    }
}
