package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.UnifiedOrderAckBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.Request
import com.valteren.whpe.qrcode.bean.request.TeamOrderBody
import com.valteren.whpe.qrcode.bean.request.TransparentRequestBody
import com.valteren.whpe.qrcode.bean.request.UnLockTicketBody
import com.valteren.whpe.qrcode.bean.request.UnRegisterFaceBody
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderV2RequestBody
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Construct only through getInstance; the constructor also sets the shared companion host.
 */
class QrcodeRequest private constructor(baseurl: String = "", priKey: String = "") {

    private val mGson: Gson
    private var FORTEST = false
    private var priKey: String
    private var service: QrcodeService

    companion object {

        @JvmStatic
        fun main(args : Array<String>){
            var head = Head()
            head.appId = "YOUR_APP_ID"
            head.cityCode = "03825310"
            head.appVersion = "1"
            head.cityQrParamVersion = "0010"
            head.appVersion = "=="

             var gson = GsonBuilder().disableHtmlEscaping().create()

        }
    }


    /**
     * Builds data by hand with two fields instead of serializing a body bean.
     */
    fun teamOrderList(head: com.valteren.whpe.qrcode.bean.request.Head, interfaceVersion: Int, ticketType: String): Observable<Ack> {


        val req = Request()
        // This is the caller's Head object, not a copy, so the next line overwrites the caller's
        // cmdType. A Head reused across calls keeps the last command's type.
        req.head = head
        req.head.cmdType = "teamOrderList"


        val jsonData = JsonObject()
        jsonData.addProperty("interfaceVersion", interfaceVersion)
        jsonData.addProperty("ticketType", ticketType)

        req.data = jsonData
        // Runs after cmdType and data are set, so the signature is computed over the final head
        // and data.
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        // Head and data are sent as JSON text inside string fields, not as nested objects, so the
        // service receives them double-encoded.
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        // Nothing is sent until subscription, and every subscribe posts again. The body and
        // signature built above are reused unchanged.
        return Observable.create { emitter ->
            run {
                // A body that is not valid Ack JSON makes fromJson throw inside this success
                // callback, not reach onError.
                service.customBus(jsonPost).subscribe({ emitter.onNext(Gson().fromJson(it, Ack::class.java)) },
                        { emitter.onError(it) })
            }
        }

    }


    fun teamOrderUpdate(head: Head, body: TeamOrderBody): Observable<Ack> {

        val req = Request()
        req.head = head
        req.head.cmdType = "teamOrderUpdate"


        // The body must serialize to a JSON object; asJsonObject throws IllegalStateException
        // otherwise.
        req.data = mGson.toJsonTree(body).asJsonObject
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        return Observable.create { emitter ->
            run {
                service.customBus(jsonPost).subscribe({ emitter.onNext(Gson().fromJson(it, Ack::class.java)) },
                        { emitter.onError(it) })
            }
        }

    }

    fun transparent(head: Head, body: TransparentRequestBody) : Observable<String> {

        val req = Request()
        req.head = head
        req.head.cmdType = "passThrough"


        req.data = mGson.toJsonTree(body).asJsonObject
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        return Observable.create { emitter ->
            run {
                // Passes the raw response text through without parsing it.
                service.customBus(jsonPost).subscribe({ emitter.onNext(it) },
                        { emitter.onError(it) })
            }
        }

    }

    fun transparentWithoutLogin(head: Head, body: TransparentRequestBody) : Observable<String> {

        val req = Request()
        req.head = head
        req.head.cmdType = "passThroughFree"


        req.data = mGson.toJsonTree(body).asJsonObject
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        return Observable.create { emitter ->
            run {
                service.customBus(jsonPost).subscribe({ emitter.onNext(it) },
                        { emitter.onError(it) })
            }
        }

    }

    fun unLockTicket(head: Head, body: UnLockTicketBody): Observable<Ack> {

        val req = Request()
        req.head = head
        req.head.cmdType = "unLockTicket"


        req.data = mGson.toJsonTree(body).asJsonObject
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        return Observable.create { emitter ->
            run {
                service.customBus(jsonPost).subscribe({ emitter.onNext(Gson().fromJson(it, Ack::class.java)) },
                        { emitter.onError(it) })
            }
        }

    }

    fun unRegisterFace(head: Head, body: UnRegisterFaceBody) : Observable<String> {

        val req = Request()
        req.head = head
        req.head.cmdType = "unRegister"

        req.data = mGson.toJsonTree(body).asJsonObject
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        return Observable.create { emitter ->
            run {
                service.customBus(jsonPost).subscribe({ emitter.onNext(it) },
                        { emitter.onError(it) })
            }
        }

    }

    fun unifiedOrderV2(head: Head, body: UnifiedOrderV2RequestBody) : Observable<String> {

        val req = Request()
        req.head = head
        req.head.cmdType = "appUnifiedOrderV2"

        req.data = mGson.toJsonTree(body).asJsonObject
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        // Test mode answers with a canned order instead of calling the service
        if (FORTEST) {
            return Observable.create {
                run {
                    val abstractBody = UnifiedOrderAckBody()
                    abstractBody.cardNo = "74185296307418529630"
                    abstractBody.payParam.addProperty("html", "http://$host")
                    abstractBody.merchantOrderNo = "20181010101010123456789"
                    it.onNext(mGson.toJson(abstractBody))
                }
            }
        } else {
            return Observable.create { emitter ->
                run {
                    service.customBus(jsonPost).subscribe({ emitter.onNext(it) },
                            { emitter.onError(it) })
                }
            }
        }

    }



    /**
     * body is untyped. Anything whose JSON form is not an object, such as a string or list, fails
     * at asJsonObject.
     */
    fun userCardQuery(head: Head, body: Any): Observable<Ack> {

        val req = Request()
        req.head = head
        req.head.cmdType = "userCardQuery"

        req.data = mGson.toJsonTree(body).asJsonObject
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        return Observable.create { emitter ->
            run {
                // Goes to cardService, unlike the other commands, which use customBus.
                service.cardService(jsonPost).subscribe({ emitter.onNext(Gson().fromJson(it, Ack::class.java)) },
                        { emitter.onError(it) })
            }
        }

    }

    init {

        mGson = GsonBuilder().disableHtmlEscaping().create()

        // Connect, write and read each time out separately after 30 seconds, so one call can take
        // longer than 30 seconds in total.
        val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

        // Retrofit rejects an empty or unparsable base URL, and one whose path does not end in
        // "/", by throwing IllegalArgumentException. getInstance then fails and no instance is
        // stored.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseurl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        service = retrofit.create(QrcodeService::class.java)
        this.priKey = priKey
    }
}
