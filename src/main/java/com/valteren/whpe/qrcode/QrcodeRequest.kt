package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.LoadQrParamConfigAckBody
import com.valteren.whpe.qrcode.bean.ack.LoginAckBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody
import com.valteren.whpe.qrcode.bean.request.UserLoginRequestBody
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID
import java.util.concurrent.TimeUnit

class QrcodeRequest {
    companion object {
        /**
         * Retrofit requires a base URL ending in "/", so keep the trailing slash when changing
         * this.
         */
        private const val BASEURL = "https://qrcode.example/"

        // Logs in, loads the QR parameters and then places a unified order with the new session.
        fun main(loadQrParamConfigRequestBody: LoadQrParamConfigRequestBody) {

            // This one Head instance is shared by all three calls below; login fills in uid and
            // token, so the later calls carry the new session.
            val head = Head(appChannel = "0000")
            val userLoginRequestBody = UserLoginRequestBody()

            // Each step starts only inside the success callback of the one before, so the order is
            // always login, then loadQrParam, then unifiedOrder.
            getInstance(BASEURL).login(head, userLoginRequestBody).subscribe(object : Consumer<String> {
                override fun accept(t: String?) {
                    // The body arrives as a raw String and is parsed into the generic Ack envelope
                    // first.
                    var ack: Ack = Gson().fromJson(t, object : TypeToken<Ack>() {}.type)

                    // ack.data is written back to JSON and parsed again so the untyped payload
                    // becomes a LoginAckBody.
                    val loginAckBody = Gson().fromJson<LoginAckBody>(
                        Gson().toJson(ack.data),
                        object : TypeToken<LoginAckBody>() {}.type
                    )
                    // These must be set before loadQrParam is called, because that request sends
                    // the same head.
                    head.uid = loginAckBody.uid
                    head.token = loginAckBody.token
                    // A fresh random requestNo is made for every load, so repeated runs never
                    // share one.
                    loadQrParamConfigRequestBody.requestNo = UUID.randomUUID().toString()
                    getInstance(BASEURL).loadQrParam(head, loadQrParamConfigRequestBody).subscribe(object :
                        Consumer<String> {
                        override fun accept(t: String?) {
                            // This reassigns the outer ack, so after this point it holds the QR
                            // parameter response, not the login response.
                            ack = Gson().fromJson(t, object : TypeToken<Ack>() {}.type)
                            val loadQrParamConfigAckBody = Gson().fromJson<LoadQrParamConfigAckBody>(
                                ack.data,
                                object : TypeToken<LoadQrParamConfigAckBody>() {}.type
                            )

                            val unifiedOrderRequestBody = UnifiedOrderRequestBody()
                            unifiedOrderRequestBody.payWay = "23"
                            unifiedOrderRequestBody.payPurpose = "00"
                            unifiedOrderRequestBody.rechargeAmount = 1

                            // By now head holds the uid and token from login, so the order is
                            // placed with that session.
                            getInstance(BASEURL).unifiedOrder(head, unifiedOrderRequestBody)
                                .subscribe(object : Consumer<String> {
                                    override fun accept(t: String?) {
                                    }
                                }, object : Consumer<Throwable> {
                                    override fun accept(t: Throwable?) {
                                    }
                                })
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                        }
                    })
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                }
            })
        }
    }

    /**
     * A single Gson shared by all success consumers to turn an Ack back into a JSON string.
     */
    private val mGson: Gson = Gson()
    private val service: QrcodeService
    /**
     * Both timeouts are 15000 ms, which is 15 s. With retryOnConnectionFailure(false), OkHttp does
     * not silently resend a request after a connection failure.
     */
    init {
        val okhttpClient: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .writeTimeout(15000L, TimeUnit.MILLISECONDS)
            .addInterceptor(LoggingInterceptor())
            .retryOnConnectionFailure(false)
            .build()
        // serializeNulls writes null fields as JSON null instead of dropping them from request
        // bodies.
        service = Retrofit.Builder()
            .client(okhttpClient)
            .baseUrl(BASEURL)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(QrcodeService::class.java)
    }

    /**
     * Observable.create is lazy, so no request is made until subscription, and each new subscriber
     * sends its own request.
     */
    fun applyQrCard(jsonObject: JsonObject): Observable<String> {
        return Observable.create(ApplyQrCardSubscribe(this, jsonObject))
    }

    fun applyQrCardV2(jsonObject: JsonObject): Observable<String> {
        return Observable.create(ApplyQrCardV2Subscribe(this, jsonObject))
    }

    fun applySupplement(jsonObject: JsonObject): Observable<String> {
        return Observable.create(ApplySupplementSubscribe(this, jsonObject))
    }

    fun bindCode(jsonObject: JsonObject): Observable<String> {
        return Observable.create(BindCodeSubscribe(this, jsonObject))
    }

    class ApplyQrCardSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            request.service.qrcodeService(jsonObject).subscribe(ApplyQrCardSuccess(request, emitter), ApplyQrCardError(emitter))
        }
    }

    class ApplyQrCardV2Subscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            request.service.qrcodeService(jsonObject).subscribe(ApplyQrCardV2Success(request, emitter), ApplyQrCardV2Error(emitter))
        }
    }

    class ApplySupplementSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            request.service.cardService(jsonObject).subscribe(ApplySupplementSuccess(request, emitter), ApplySupplementError(emitter))
        }
    }

    class BindCodeSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            request.service.inviteCode(jsonObject).subscribe(BindCodeSuccess(request, emitter), BindCodeError(emitter))
        }
    }

    /**
     * Gson.toJson(null) returns the string "null", so a null Ack is still emitted as text rather
     * than failing.
     */
    class BindOrUnbindPayWaySuccess constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            // Only onNext is called here; this consumer does not signal onComplete.
            emitter.onNext(request.mGson.toJson(t))
        }
    }

    class BindOrUnbindPayWayError constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Every failure is passed, together with the emitter, to NetExceptionHandle, so it
            // controls what the subscriber receives on error.
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }

    class ApplyQrCardSuccess constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
        }
    }

    class ApplyQrCardError constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }

    class ApplyQrCardV2Success constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
        }
    }

    class ApplyQrCardV2Error constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }

    class ApplySupplementSuccess constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
        }
    }
    class ApplySupplementError constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }

    class BindCodeSuccess constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
        }
    }

    class BindCodeError constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }


    /**
     * Unlike the apply and bind methods, this emits the typed Ack instead of its JSON string.
     */
    fun agreeVoteRoute(jsonObject: JsonObject): Observable<Ack> {
        return Observable.create(AgreeVoteRouteSubscribe(this, jsonObject))
    }

    class AgreeVoteRouteSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<Ack> {
        override fun subscribe(emitter: ObservableEmitter<Ack>) {
            request.service.agreeVoteRoute(jsonObject).subscribe(AgreeVoteRouteSuccess(emitter), AgreeVoteRouteError(emitter))
        }
    }

    class AgreeVoteRouteSuccess constructor(private val emitter: ObservableEmitter<Ack>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            // RxJava 2 rejects null values in onNext, and !! throws first, so a null Ack ends in
            // an exception instead of an emission.
            emitter.onNext(t!!)
        }
    }

    class AgreeVoteRouteError constructor(private val emitter: ObservableEmitter<Ack>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<Ack>().handle(emitter, t)
        }
    }

    fun applyRefund(jsonObject: JsonObject): Observable<Ack> {
        return Observable.create(ApplyRefundSubscribe(this, jsonObject))
    }

    class ApplyRefundSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<Ack> {
        override fun subscribe(emitter: ObservableEmitter<Ack>) {
            request.service.generateRefundWebToken(jsonObject).subscribe(ApplyRefundSuccess(emitter), ApplyRefundError(emitter))
        }
    }

    class ApplyRefundSuccess constructor(private val emitter: ObservableEmitter<Ack>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(t!!)
        }
    }

    class ApplyRefundError constructor(private val emitter: ObservableEmitter<Ack>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<Ack>().handle(emitter, t)
        }
    }

}
