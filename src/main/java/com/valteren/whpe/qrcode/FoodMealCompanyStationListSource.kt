/*
 * For each subscriber, posts the stored JsonObject to parent.service.queryFoodMealList, the same
 * endpoint the company list uses, and routes the result to this file's success and error
 * consumers.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FoodMealCompanyStationListSource<T>(val parent: QrcodeRequest,private val jsonObject:JsonObject):ObservableOnSubscribe<Any>{
    override fun subscribe(emitter: ObservableEmitter<Any>) {

        parent.service.queryFoodMealList(jsonObject).subscribe(FoodMealCompanyStationListSuccessConsumer(this,
            emitter
        ), FoodMealCompanyStationListErrorConsumer<T>( emitter))

    }
}
