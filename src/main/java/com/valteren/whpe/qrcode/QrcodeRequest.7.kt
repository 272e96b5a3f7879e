package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody2
import com.valteren.whpe.qrcode.bean.request.FoodMealCompanyBody
import com.valteren.whpe.qrcode.bean.request.FoodMealCompanyStationBody
import com.valteren.whpe.qrcode.bean.request.FoodMealDetailBody
import com.valteren.whpe.qrcode.bean.request.FoodMealListBody
import com.valteren.whpe.qrcode.bean.request.FoodOrderListBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.QueryCardOrderRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryCardOutletsBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceCardInfoVTwoBody
import com.valteren.whpe.qrcode.bean.request.QueryInviteCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewCardRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody
import com.valteren.whpe.qrcode.bean.request.Request
import io.reactivex.Observable

// Request builders that sign a payload and wrap the service call in an Observable.
public class QrcodeRequest {
    private lateinit var priKey: String
    lateinit var service: QrcodeService
    lateinit var mGson: Gson


    fun queryCardOrder(head: Head, body: QueryCardOrderRequestBody): Observable<Ack> {

        val request: Request = Request()
        request.head = head
        request.head.cmdType = "querySupplementOrder"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<Ack> { emitter ->
            service.cpuCard(jsonObject).subscribe({ response: JsonObject ->
            val des = Des(desKey)
            val realData = des.decode(response.getAsJsonPrimitive("data").asString)
            val ack = mGson.fromJson<Ack>(realData, Ack::class.java)

            emitter.onNext(ack)
            emitter.onComplete()
        }, {
            emitter.onError(it)
        }) }


    }


    fun queryCardOutlets(head: Head, body: QueryCardOutletsBody): Observable<Ack> {

        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryCardOutlets"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<Ack> { emitter ->
            service.chargeHistory(jsonObject).subscribe({ response: JsonObject ->
            val des = Des(desKey)
            val realData = des.decode(response.getAsJsonPrimitive("data").asString)
            val ack = mGson.fromJson<Ack>(realData, Ack::class.java)

            emitter.onNext(ack)
            emitter.onComplete()
        }, {
            emitter.onError(it)
        }) }


    }


    fun queryCardTypeList(head: Head, body: Any): Observable<Ack> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "cardType"

        request.data = mGson.toJsonTree(body).asJsonObject

        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<Ack>{ emitter -> service.cardService(jsonObject).subscribe({ response: JsonObject ->
            val des = Des(desKey)
            val realData = des.decode(response.getAsJsonPrimitive("data").asString)
            val ack = mGson.fromJson<Ack>(realData, Ack::class.java)
            emitter.onNext(ack)
            emitter.onComplete()
        }, {
            emitter.onError(it)
        }) }
    }


    fun queryFaceInfoV2(head: Head, body: QueryFaceCardInfoVTwoBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryInfoV2"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<String>(QueryFaceInfoV2Subscribe(this,  jsonObject))

    }


    fun queryFoodMealCompanyList(head: Head, body: FoodMealCompanyBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "companyList"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<String>(QueryFoodMealCompanyListSubscribe(this,  jsonObject))



    }


    fun queryFoodMealCompanyStationList(head: Head, body: FoodMealCompanyStationBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "stationList"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)


        return Observable.create<String>(QueryFoodMealCompanyStationListSubscribe(this,  jsonObject))

    }


    fun queryFoodMealList(head: Head, body: FoodMealListBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "mealList"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<String>(QueryFoodMealListSubscribe(this,  jsonObject))

    }


    fun queryFoodOrderDetail(head: Head, body: FoodMealDetailBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "mealDetail"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)


        return Observable.create<String>(QueryFoodOrderDetailSubscribe(this,  jsonObject))

    }


    fun queryFoodOrderList(head: Head, body: FoodOrderListBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "mealOrderList"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)


        return Observable.create<String>(QueryFoodOrderListSubscribe(this,  jsonObject))

    }


    fun queryInvitCode(head: Head, body: QueryInviteCodeRequestBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryInviteCode"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)


        return Observable.create<String>(QueryInvitCodeSubscribe(this,  jsonObject))

    }


    fun queryNewCardProgress(head: Head, body: QueryNewCardRequestBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryNewCardApply"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)


        return Observable.create<String>(QueryNewCardProgressSubscribe(this,  jsonObject))

    }


    fun queryNewSpace(head: Head, pageId: String): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryNewSpace"

        val body = JsonObject()
        body.addProperty("pageId", pageId)
        request.data = body
        request.sign = request.generateSign(priKey)  // 根据priKey生成签名

        val jsonObject1 = JsonObject()
        jsonObject1.addProperty("head", mGson.toJson(request.head))
        jsonObject1.addProperty("data",  mGson.toJson(request.data))
        jsonObject1.addProperty("sign", request.sign)


        return Observable.create<Ack> { emitter -> service.news(jsonObject1).subscribe({ response: JsonObject ->
            val des = Des(desKey)
            val realData = des.decode(response.getAsJsonPrimitive("data").asString)
            val ack = mGson.fromJson(realData, Ack::class.java)
            emitter.onNext(ack)
            emitter.onComplete()

        }, {
            emitter.onError(it)

        }) }
    }


}
