package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.request.CustomQueryRouteBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryRouteDetailBody
import com.valteren.whpe.qrcode.bean.request.QueryRouteRunListBody
import com.valteren.whpe.qrcode.bean.request.QueryRunDateListBody
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody
import com.valteren.whpe.qrcode.bean.request.QuerySupplementListRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryTicketByLineIdRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryTicketByTicketIdRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryUserTicketInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryUserTicketListBody
import com.valteren.whpe.qrcode.bean.request.RealNameReqBody
import com.valteren.whpe.qrcode.bean.request.Request
import com.valteren.whpe.qrcode.utils.MD5Util
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level.BODY
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

// Request builders that sign a request, wrap it in a JSON payload and return it as an Observable.
object QrcodeRequest {
    private var priKey = ""

    val mGson: Gson =
        GsonBuilder()
            .setLenient().create()
    var service: QrcodeService

    init {
        /**
         * 设置log
         */
        val interceptor = HttpLoggingInterceptor { println("--> log = $it") }.setLevel(BODY)

        /**
         * 设置拦截器
         */
        val headerInterceptor = HttpHeadInterceptor()

        /**
         * 设置超时时间
         */
        val retrofit = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(interceptor)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build()
            )
            .baseUrl("http://203.0.113.11")
            .build()

        //retrofit 对象生成代理
        service = retrofit.create(QrcodeService::class.java)
    }

    fun queryRouteDetail(head: Head, body: QueryRouteDetailBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryRouteDetail"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create { subscribe: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryRouteDetailSuccess(
                    subscribe
                ), QueryRouteDetailFailure(subscribe)
            )
        }
    }

    fun queryRouteList(head: Head, body: CustomQueryRouteBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryRouteList"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create { subscribe: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryRouteListSuccess(
                    subscribe
                ), QueryRouteListFailure(subscribe)
            )
        }
    }

    fun queryRouteRunList(head: Head, body: QueryRouteRunListBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryRouteRunList"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create { subscribe: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryRouteRunListSuccess(
                    subscribe
                ), QueryRouteRunListFailure(subscribe)
            )
        }
    }

    fun queryRunDateList(head: Head, body: QueryRunDateListBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryRunDateList"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create { subscribe: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryRunDateListSuccess(
                    subscribe
                ), QueryRunDateListFailure(subscribe)
            )
        }
    }

    fun querySupplementList(head: Head, body: QuerySupplementListRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "querySupplementOrder"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        println("--> request = ${mGson.toJson(reqStr)}");
        return Observable.create(QuerySupplementListSubscribe(this, reqStr))
    }

    fun queryTicketByLineId(head: Head, body: QueryTicketByLineIdRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryTicketsByLineId"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create(QueryTicketByLineIdSubscribe(this, reqStr))
    }

    fun queryTicketByTicketId(head: Head, body: QueryTicketByTicketIdRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "querTicketByTicketId"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create(QueryTicketByTicketIdSubscribe(this, reqStr))
    }

    fun queryUserTicketInfo(head: Head, body: QueryUserTicketInfoRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryUserTicketInfo"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create(QueryUserTicketInfoSubscribe(this, reqStr))
    }

    fun queryUserTicketList(head: Head, body: QueryUserTicketListBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryUserTicketList"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)
        return Observable.create { subscribe: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryUserTicketListSuccess(
                    subscribe
                ), QueryUserTicketListFailure(subscribe)
            )
        }
    }

    fun queryVoteRoute(head: Head, body: JsonObject): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryVoteRoute"
        request.data = body
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)
        return Observable.create { subscribe: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryVoteRouteSuccess(
                    subscribe
                ), QueryVoteRouteFailure(subscribe)
            )
        }
    }

    fun realName(head: Head, body: RealNameReqBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "realName"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)
        return Observable.create { subscribe: ObservableEmitter<Ack> ->
            service.cardService(reqStr).subscribe(
                RealNameSuccess(
                    subscribe
                ), RealNameFailure(subscribe)
            )
        }
    }
}
