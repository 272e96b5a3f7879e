/*
 * Builds signed request envelopes for a QR code and card server and exposes each server call as an
 * RxJava Observable. One QrcodeRequest instance, created through getInstance, owns a Retrofit
 * QrcodeService and a Gson that does not escape HTML. Most public methods follow the same steps:
 * write a cmdType into the Head, serialize the body into data, ask Request.generateSign for a sign
 * using the stored key, and wrap head, data and sign in a JsonObject. The HTTP call runs only when
 * the returned Observable is subscribed. Each method reports replies in its own way: as JSON text,
 * as Ack objects, as empty placeholder objects or through onError.
 */
package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.CardAmountCircleExceptionRotationAckBody
import com.valteren.whpe.qrcode.bean.ack.ConsumeDetailAckBody
import com.valteren.whpe.qrcode.bean.ack.ConsumeItem
import com.valteren.whpe.qrcode.bean.ack.LoadQrParamConfigAckBody
import com.valteren.whpe.qrcode.bean.ack.LoginAckBody
import com.valteren.whpe.qrcode.bean.ack.MonthCardApplyRefundAckBody
import com.valteren.whpe.qrcode.bean.ack.MonthCardPayAckBody
import com.valteren.whpe.qrcode.bean.ack.MonthCardPullQrCodeAckBody
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody
import com.valteren.whpe.qrcode.bean.ack.PullQrcodeAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody2
import com.valteren.whpe.qrcode.bean.ack.TradeItem
import com.valteren.whpe.qrcode.bean.ack.UnifiedOrderAckBody
import com.valteren.whpe.qrcode.bean.request.AgreeVoteRouteBody
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeV2RequestBody
import com.valteren.whpe.qrcode.bean.request.ApplyRefundBody
import com.valteren.whpe.qrcode.bean.request.ApplySupplementRequestBody
import com.valteren.whpe.qrcode.bean.request.BindCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.BindUnBindPayWayRequestBody
import com.valteren.whpe.qrcode.bean.request.BleChargeAckCallbackRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleConfirmRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleExceptionRotationRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleRequestBody
import com.valteren.whpe.qrcode.bean.request.CardCarefulRequestBody
import com.valteren.whpe.qrcode.bean.request.CardNewApplyRequstBody
import com.valteren.whpe.qrcode.bean.request.ChangeFaceInfoBody
import com.valteren.whpe.qrcode.bean.request.CheckRealNameReqBody
import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody
import com.valteren.whpe.qrcode.bean.request.ConsumeRecordRequestBody
import com.valteren.whpe.qrcode.bean.request.GenerateTicketOrderInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.GetQrcardListBody
import com.valteren.whpe.qrcode.bean.request.CarefulRecordPostBody
import com.valteren.whpe.qrcode.bean.request.CustomQueryRouteBody
import com.valteren.whpe.qrcode.bean.request.FoodMealCompanyBody
import com.valteren.whpe.qrcode.bean.request.FoodMealCompanyStationBody
import com.valteren.whpe.qrcode.bean.request.FoodMealDetailBody
import com.valteren.whpe.qrcode.bean.request.FoodMealListBody
import com.valteren.whpe.qrcode.bean.request.FoodOrderListBody
import com.valteren.whpe.qrcode.bean.request.FoodOrderSubmitOrderBody
import com.valteren.whpe.qrcode.bean.request.GetRefundRecordBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.HeadWithoutEmptyStringTypeAdapter
import com.valteren.whpe.qrcode.bean.request.InfoRegisterFaceBody
import com.valteren.whpe.qrcode.bean.request.InitAmountBody
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody
import com.valteren.whpe.qrcode.bean.request.LockTicketBody
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody
import com.valteren.whpe.qrcode.bean.request.MTHtmlRequestBody
import com.valteren.whpe.qrcode.bean.request.NewCardRefundBody
import com.valteren.whpe.qrcode.bean.request.NewsTitleRequstBody
import com.valteren.whpe.qrcode.bean.request.NewCardRequestBody
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody
import com.valteren.whpe.qrcode.bean.request.PlatfromUserSyncRequestBody
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody
import com.valteren.whpe.qrcode.bean.request.PullQrcodeV2RequestBody
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryV2RequestBody
import com.valteren.whpe.qrcode.bean.request.QueryBindingCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryBusLinePageRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryCardCarefulRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryChargeRecordBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceBindRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceIdCardRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFacePhotoRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceRegisterRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryLineDetailRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNearStationRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryCardOrderRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryCardOutletsBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceCardInfoVTwoBody
import com.valteren.whpe.qrcode.bean.request.QueryInviteCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewCardRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryRouteDetailBody
import com.valteren.whpe.qrcode.bean.request.QueryRouteRunListBody
import com.valteren.whpe.qrcode.bean.request.QueryRunDateListBody
import com.valteren.whpe.qrcode.bean.request.QuerySearchRequestBody
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody
import com.valteren.whpe.qrcode.bean.request.QuerySuggestRequestBody
import com.valteren.whpe.qrcode.bean.request.Request
import com.valteren.whpe.qrcode.bean.request.StudentCardPostBody
import com.valteren.whpe.qrcode.bean.request.StudentCardSettingPostBody
import com.valteren.whpe.qrcode.bean.request.QueryStationDetailRequestBody
import com.valteren.whpe.qrcode.bean.request.QuerySupplementListRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryTicketByLineIdRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryTicketByTicketIdRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryUserTicketInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryUserTicketListBody
import com.valteren.whpe.qrcode.bean.request.RealNameReqBody
import com.valteren.whpe.qrcode.bean.request.RefundRequestBody
import com.valteren.whpe.qrcode.bean.request.RefundTicketBody
import com.valteren.whpe.qrcode.bean.request.RemoveTicketOrderInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.SearchStationOrRouteBody
import com.valteren.whpe.qrcode.bean.request.ShowTicketBody
import com.valteren.whpe.qrcode.bean.request.StudentCardRefundBody
import com.valteren.whpe.qrcode.bean.request.SupplementResultConfirmRequestBody
import com.valteren.whpe.qrcode.bean.request.TeamOrderBody
import com.valteren.whpe.qrcode.bean.request.TransparentRequestBody
import com.valteren.whpe.qrcode.bean.request.UnLockTicketBody
import com.valteren.whpe.qrcode.bean.request.UnRegisterFaceBody
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderV2RequestBody
import com.valteren.whpe.qrcode.utils.MD5Util
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeUnit

// Signs requests and sends them to the QR code server, returning the results as observables.
/**
 * Construct only through getInstance; the constructor also sets the shared companion host. The
 * system property qrcode.baseurl, when set, replaces the base URL that callers pass.
 */
class QrcodeRequest private constructor(baseurl: String = "", priKey: String = "") {
    /**
     * Holds the process-wide instance and the host it was built with. Both getInstance overloads
     * and the demo flow in main go through these members, so every caller in the process shares
     * one Retrofit service and one key.
     */
    companion object {
        /**
         * Set by the first getInstance call that finds it null. Later calls return it unchanged,
         * whatever url or key they pass, so a different base URL or key cannot be applied by
         * calling getInstance again.
         */
        private var mInstance: QrcodeRequest? = null

        /**
         * Written by the constructor from the resolved base URL, so it always matches the base URL
         * given to Retrofit. It is lateinit, so reading it before any instance exists throws
         * UninitializedPropertyAccessException. The test-mode order replies build their html
         * parameter from it.
         */
        lateinit var host: String
            private set

        /**
         * Uses double-checked creation. The outer null test skips the lock once the instance
         * exists, and the second test inside synchronized stops two threads that both saw null
         * from building two instances. The qrcode.baseurl system property, when present, wins over
         * url. For example, with the property set, its value becomes both the Retrofit base URL
         * and host, and the url argument is ignored. priKey takes effect only when this call
         * creates the instance.
         */
        fun getInstance(url: String, priKey: String): QrcodeRequest {
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = QrcodeRequest(System.getProperty("qrcode.baseurl", url), priKey)
                    }
                }
            }
            return mInstance!!
        }

        /**
         * Follows the same creation path but passes no key, so an instance created here keeps the
         * constructor's empty-string priKey, and every later sign is generated with it. If the
         * two-argument overload created the instance first, that call's key stays in effect and
         * this overload simply returns that instance.
         */
        fun getInstance(url: String): QrcodeRequest {
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = QrcodeRequest(System.getProperty("qrcode.baseurl", url))
                    }
                }
            }
            return mInstance!!
        }

        /**
         * A count of seconds, applied separately to connect, read and write in the OkHttp client.
         * A slow call can therefore spend up to 100 seconds in each phase before the timeout
         * surfaces as a SocketTimeoutException.
         */
        private val TIMEOUT = 100L

        /**
         * Used only by the demo flow in main. It still goes through getInstance, so both the
         * qrcode.baseurl property and an already created instance take precedence over it.
         */
        private const val BASEURL = "https://qrcode.example/"

        // Logs in, loads the QR parameters and then places a unified order with the new session.
        fun main(loadQrParamConfigRequestBody: LoadQrParamConfigRequestBody) {

            // One Head object is shared by all three calls in the chain. Login fills uid and token
            // into it, and later calls read those values from the same object when their envelopes
            // are built.
            val head = Head(appChannel = "0000")
            // Sent as constructed; no fields are set on it here.
            val userLoginRequestBody = LoginRequestBody()

            // Each step subscribes inside the previous step's success callback. That nesting is
            // what orders login before loadQrParam and loadQrParam before unifiedOrder. An error
            // at any step prints a line and ends the chain, because the next call is never made.
            getInstance(BASEURL).login(head, userLoginRequestBody).subscribe(object : Consumer<String> {
                override fun accept(t: String?) {
                    // The raw login reply is text from the scalars converter, so it is parsed here
                    // into the Ack envelope before its data can be read.
                    var ack: Ack = Gson().fromJson(t, object : TypeToken<Ack>() {}.type)

                    // ack.data is turned back into JSON text and then parsed again as
                    // LoginAckBody. Gson has no direct conversion between two object types, so
                    // this round trip is how the untyped data becomes a typed body.
                    val loginAckBody = Gson().fromJson<LoginAckBody>(
                        Gson().toJson(ack.data),
                        object : TypeToken<LoginAckBody>() {}.type
                    )
                    // The uid and token from login are stored on the shared head. When loadQrParam
                    // and unifiedOrder serialize that head into their envelopes, the session
                    // values go with them.
                    head.uid = loginAckBody.uid
                    head.token = loginAckBody.token
                    // Each load request gets a new random UUID. The body object belongs to the
                    // caller, so any requestNo they had set is overwritten before the envelope is
                    // built.
                    loadQrParamConfigRequestBody.requestNo = UUID.randomUUID().toString()
                    getInstance(BASEURL).loadQrParam(head, loadQrParamConfigRequestBody).subscribe(object :
                        Consumer<String> {
                        override fun accept(t: String?) {
                            // Reuses the outer ack variable for the second reply instead of
                            // declaring a new one.
                            ack = Gson().fromJson(t, object : TypeToken<Ack>() {}.type)
                            // Here data is passed directly as a JsonElement to Gson's tree
                            // overload of fromJson. The login step instead went through a JSON
                            // string; both approaches give a typed body from the same untyped
                            // data.
                            val loadQrParamConfigAckBody = Gson().fromJson<LoadQrParamConfigAckBody>(
                                ack.data,
                                object : TypeToken<LoadQrParamConfigAckBody>() {}.type
                            )

                            // A fresh order body with payWay, payPurpose and rechargeAmount set to
                            // fixed values. Every other field keeps the default from
                            // UnifiedOrderRequestBody's constructor.
                            val unifiedOrderRequestBody = UnifiedOrderRequestBody()
                            unifiedOrderRequestBody.payWay = "23"
                            unifiedOrderRequestBody.payPurpose = "00"
                            unifiedOrderRequestBody.rechargeAmount = 1

                            getInstance(BASEURL).unifiedOrder(head, unifiedOrderRequestBody)
                                .subscribe(object : Consumer<String> {
                                    // The order reply is not read; only a failure in this last
                                    // step prints anything.
                                    override fun accept(t: String?) {
                                    }
                                }, object : Consumer<Throwable> {
                                    override fun accept(t: Throwable?) {
                                        // The three error handlers print the throwable's message
                                        // with a step prefix. A Throwable without a message prints
                                        // the text null, because a null value in a string template
                                        // becomes "null".
                                        println("--> unifiedOrder error = ${t?.message}")
                                    }
                                })
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                            println("--> loadQrParam error = ${t?.message}")
                        }
                    })
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    println("--> login error = ${t?.message}")
                }
            })
        }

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
     * The base URL after the system-property override. init passes it to Retrofit, and it is also
     * copied into the companion host.
     */
    private var baseurl: String
    /**
     * The key passed to every Request.generateSign call on this instance. It is empty when the
     * instance was created by the one-argument getInstance.
     */
    private var priKey: String

    /**
     * When true, applyQrCard, applyQrCardV2, consumeDetailQuery, pullQrcode, pullQrCodeV2,
     * queryCardInfo, queryCardInfoV2, unifiedOrder and unifiedOrderV2 answer from locally built
     * data instead of calling the server. The signed envelope is still built before that branch is
     * taken.
     */
    private var FORTEST = false

    internal val mGson: Gson
    private val mGsonWithFilter: Gson
    private var cityCode: String
    private var appId: String
    private var appVersion: String

    /**
     * The Retrofit proxy for QrcodeService. Besides the methods here, the nested subscribe classes
     * reach it through the QrcodeRequest instance they receive.
     */
    internal var service: QrcodeService

    /**
     * Runs on the single construction path. It records the URL and key, publishes host, builds
     * both Gson instances and then builds the HTTP stack, so service is ready before any public
     * method can be called.
     */
    init {
        this.baseurl = baseurl
        this.priKey = priKey
        // host lives in the companion, so it is written by whichever instance is constructed. With
        // the singleton in getInstance, that is the first and only instance.
        host = baseurl
        mGson = GsonBuilder().disableHtmlEscaping().create()
        mGsonWithFilter = GsonBuilder().registerTypeAdapter(Head::class.java, HeadWithoutEmptyStringTypeAdapter()).create()

        cityCode = ""
        appId = ""
        appVersion = ""

        // The network interceptor logs full request and response bodies at BODY level. Every
        // signed envelope, including the sign and any token carried inside head, and every reply
        // is therefore written to the log.
        val client = OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build()

        // Converter order matters: Retrofit uses the first factory that accepts a type.
        // ScalarsConverterFactory therefore handles String-typed endpoints as raw text, and other
        // types such as Ack and JsonObject fall through to Gson. The RxJava2 adapter lets service
        // methods return Observables. baseUrl throws IllegalArgumentException for an unparsable
        // URL or for one whose path does not end in a slash.
        service = Retrofit.Builder()
                .baseUrl(this.baseurl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(QrcodeService::class.java)
    }

    /**
     * Unsigned variant. The caller's JsonObject is sent as given to qrcodeService when the
     * Observable is subscribed, and the Ack reply arrives as JSON text. Of the four
     * prebuilt-object variants, only this one completes the stream after its single item.
     */
    fun applyQrCard(jsonObject: JsonObject): Observable<String> {
        return Observable.create(ApplyQrCardSubscribe(this, jsonObject))
    }

    /**
     * Also sends the prebuilt object to qrcodeService, like applyQrCard(JsonObject). Its success
     * consumer emits the reply without completing, so subscribers waiting for onComplete keep
     * waiting.
     */
    fun applyQrCardV2(jsonObject: JsonObject): Observable<String> {
        return Observable.create(ApplyQrCardV2Subscribe(this, jsonObject))
    }

    /**
     * Sends the caller's prebuilt object to cardService without signing it. The reply comes back
     * as JSON text through ApplySupplementSuccess.
     */
    fun applySupplement(jsonObject: JsonObject): Observable<String> {
        return Observable.create(ApplySupplementSubscribe(this, jsonObject))
    }

    /**
     * Prebuilt-object variant that posts to the inviteCode endpoint, whereas the signed bindCode
     * overload posts to customBus.
     */
    fun bindCode(jsonObject: JsonObject): Observable<String> {
        return Observable.create(BindCodeSubscribe(this, jsonObject))
    }

    /**
     * Runs once per subscription, so each subscriber triggers its own HTTP call. The inner
     * subscription's Disposable is not attached to the emitter, so disposing the returned
     * Observable does not cancel the call. Items emitted afterwards are dropped by the disposed
     * emitter.
     */
    class ApplyQrCardSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            request.service.qrcodeService(jsonObject).subscribe(ApplyQrCardSuccess(request, emitter), ApplyQrCardError(emitter))
        }
    }

    /**
     * Same pattern as ApplyQrCardSubscribe, also against qrcodeService, but it pairs with
     * consumers that leave the stream open.
     */
    class ApplyQrCardV2Subscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            request.service.qrcodeService(jsonObject).subscribe(ApplyQrCardV2Success(request, emitter), ApplyQrCardV2Error(emitter))
        }
    }

    /**
     * Starts the cardService call for applySupplement(JsonObject) on each subscription and hands
     * the outcome to the ApplySupplement consumers.
     */
    class ApplySupplementSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            request.service.cardService(jsonObject).subscribe(ApplySupplementSuccess(request, emitter), ApplySupplementError(emitter))
        }
    }

    /**
     * Starts the inviteCode call on each subscription. The nested class gets the QrcodeRequest
     * passed in, because it needs service and mGson and is not an inner class.
     */
    class BindCodeSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            request.service.inviteCode(jsonObject).subscribe(BindCodeSuccess(request, emitter), BindCodeError(emitter))
        }
    }

    class BindOrUnbindPayWaySuccess constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
        }
    }

    class BindOrUnbindPayWayError constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }

    /**
     * Serializes the Ack back to JSON text with mGson. Calling onComplete right after means
     * subscribers get exactly one item followed by completion.
     */
    class ApplyQrCardSuccess constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
            emitter.onComplete()
        }
    }

    /**
     * Delegates failure reporting to NetExceptionHandle.handle with this emitter, typed for String
     * streams.
     */
    class ApplyQrCardError constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }

    /**
     * Emits the reply as JSON text. Unlike ApplyQrCardSuccess it does not call onComplete, so the
     * stream stays open after the one item.
     */
    class ApplyQrCardV2Success constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
        }
    }

    /**
     * Same NetExceptionHandle delegation as ApplyQrCardError, for the V2 stream.
     */
    class ApplyQrCardV2Error constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }

    /**
     * Emits the cardService reply as JSON text and leaves the stream open.
     */
    class ApplySupplementSuccess constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
        }
    }
    /**
     * Failure path for applySupplement(JsonObject), delegated to NetExceptionHandle.
     */
    class ApplySupplementError constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }

    /**
     * Emits the inviteCode reply as JSON text without completing the stream.
     */
    class BindCodeSuccess constructor(private val request: QrcodeRequest, private val emitter: ObservableEmitter<String>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(request.mGson.toJson(t))
        }
    }

    /**
     * Failure path for bindCode(JsonObject), delegated to NetExceptionHandle.
     */
    class BindCodeError constructor(private val emitter: ObservableEmitter<String>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<String>().handle(emitter, t)
        }
    }


    /**
     * Unsigned overload that returns the Ack object itself rather than JSON text, using
     * service.agreeVoteRoute instead of the customBus path of the signed overload.
     */
    fun agreeVoteRoute(jsonObject: JsonObject): Observable<Ack> {
        return Observable.create(AgreeVoteRouteSubscribe(this, jsonObject))
    }

    /**
     * Subscribes to service.agreeVoteRoute each time the outer Observable is subscribed.
     */
    class AgreeVoteRouteSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<Ack> {
        override fun subscribe(emitter: ObservableEmitter<Ack>) {
            request.service.agreeVoteRoute(jsonObject).subscribe(AgreeVoteRouteSuccess(emitter), AgreeVoteRouteError(emitter))
        }
    }

    /**
     * RxJava 2 does not deliver null items to onNext, so the !! here only narrows the nullable
     * parameter type. The Ack is passed on as received, without completion.
     */
    class AgreeVoteRouteSuccess constructor(private val emitter: ObservableEmitter<Ack>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(t!!)
        }
    }

    /**
     * Typed NetExceptionHandle<Ack>, so the handler works with the Ack stream's emitter.
     */
    class AgreeVoteRouteError constructor(private val emitter: ObservableEmitter<Ack>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<Ack>().handle(emitter, t)
        }
    }

    /**
     * Sends the prebuilt object to generateRefundWebToken. That is a different endpoint from
     * service.applyRefund, which the signed applyRefund overload uses.
     */
    fun applyRefund(jsonObject: JsonObject): Observable<Ack> {
        return Observable.create(ApplyRefundSubscribe(this, jsonObject))
    }

    /**
     * Starts the generateRefundWebToken call on each subscription.
     */
    class ApplyRefundSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<Ack> {
        override fun subscribe(emitter: ObservableEmitter<Ack>) {
            request.service.generateRefundWebToken(jsonObject).subscribe(ApplyRefundSuccess(emitter), ApplyRefundError(emitter))
        }
    }

    /**
     * Passes the Ack through unchanged and leaves the stream open.
     */
    class ApplyRefundSuccess constructor(private val emitter: ObservableEmitter<Ack>): Consumer<Ack> {
        override fun accept(t: Ack?) {
            emitter.onNext(t!!)
        }
    }

    /**
     * Failure path for applyRefund(JsonObject), delegated to NetExceptionHandle.
     */
    class ApplyRefundError constructor(private val emitter: ObservableEmitter<Ack>): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            NetExceptionHandle<Ack>().handle(emitter, t)
        }
    }

    /**
     * Signed variant with cmdType openQrCard. The envelope is built and signed at call time, not
     * at subscription time. Resubscribing to the returned Observable therefore resends the same
     * signed payload rather than a newly signed one.
     */
    fun applyQrCard(head: Head, body: ApplyQrcodeRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "openQrCard"
        // asJsonObject requires the body to serialize to a JSON object. A null body serializes to
        // JsonNull, and asJsonObject then throws IllegalStateException here, before any Observable
        // exists.
        request.data = mGson.toJsonTree(body).asJsonObject
        // The sign is requested only after both head and data have been set on the Request.
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        // head and data are added as string properties, so they travel as JSON text inside the
        // outer object. For example, a head serialized as {"cmdType":"openQrCard"} goes out as the
        // quoted string value "{\"cmdType\":\"openQrCard\"}".
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        // In test mode the Observable emits the text {}, which is a plain Object serialized by
        // Gson, and the server is never contacted.
        if (FORTEST) {
            return Observable.create<String> { emitter ->
                emitter.onNext(mGson.toJson(Any()))
            }
        } else {
            // On success the customBus reply is re-serialized to JSON text and printed, and on
            // failure the throwable goes straight to onError. Neither path completes the stream.
            return Observable.create<String> { emitter ->
                service.customBus(temp)
                        .subscribe({ result ->
                            val json = mGson.toJson(result)
                            println("--> Qrcode response = $json")
                            emitter.onNext(json)
                        }, { t ->
                            emitter.onError(t)
                        })
            }
        }
    }

    /**
     * No cmdType is set here, so the envelope carries whatever cmdType the passed Head already
     * holds, for example one left on it by an earlier call with the same Head.
     */
    fun applyRefund(head: Head, body: ApplyRefundBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<Ack> { emitter ->
            service.applyRefund(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> applyRefund response = $json")
                        // If the text is not valid Ack JSON, Gson throws inside this callback.
                        // RxJava's lambda observer then passes that throwable to the error
                        // callback below, so the caller gets an empty Ack rather than an error.
                        emitter.onNext(mGson.fromJson(json, Ack::class.java))
                    }, {
                        println("--> applyRefund response = ${it.message}")
                        // Failures, timeouts included, never reach onError. They arrive as a
                        // default-constructed Ack, and no path completes the stream.
                        emitter.onNext(Ack())
                    })
        }
    }

    /**
     * Signed call with cmdType cardReview on customBus. The reply is re-serialized to JSON text,
     * and errors pass to onError unchanged.
     */
    fun cardCareful(head: Head, body: CardCarefulRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "cardReview"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<String> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = mGson.toJson(result)
                        println("--> Qrcode response = $json")
                        emitter.onNext(json)
                    }, { t ->
                        emitter.onError(t)
                    })
        }
    }

    /**
     * apply runs on the caller's Head object itself, so cmdType sourceDetailed stays set on that
     * object after the call returns.
     */
    fun consumeDetailQuery(head: Head, body: ConsumeDetailRequestBody): Observable<String>{
        val request = Request()
        request.head = head.apply { this.cmdType = "sourceDetailed"}
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        // In test mode, answer with canned sample data instead of calling the service
        if(FORTEST){
            // Starts from an empty ConsumeDetailAckBody. Which of its lists gets one sample entry
            // depends on body.sourceType.
            val test = ConsumeDetailAckBody()
            // sourceType oweData adds one sample ConsumeItem to oweData.
            if("oweData" == body.sourceType){
                ConsumeItem().apply {
                    tableTradeNo = "123456789"
                    amount = 100
                    orderStatus = "00"
                    consumeTime = "20181010121010"
                    routeNo = "100"
                    terminalNo = "64001000"
                    cityCode = "0027"
                    cityCode = "武汉"
                }.run {
                    test.oweData.add(this)
                }
            }else if("tradeData" == body.sourceType){
                TradeItem().apply {
                    tradeTime = "20181001120000"
                    tradeType = "00"
                    tradePayWay = "01"
                    tradeAmount = 200
                }.run {
                    test.tradeData.add(this)
                }
            }else if("budData" == body.sourceType){
                ConsumeItem().apply {
                    tableTradeNo = "123456789"
                    amount = 100
                    orderStatus = "00"
                    consumeTime = "20181010121010"
                    routeNo = "100"
                    terminalNo = "64001000"
                    cityCode = "0027"
                    cityCode = "武汉"
                }.run {
                    test.busData.add(this)
                }
            }
            // The test body is serialized when a subscriber subscribes. The stream then gets one
            // item and no completion.
            return Observable.create(
                object:ObservableOnSubscribe<String>{
                    override fun subscribe(emitter: ObservableEmitter<String>) {
                        emitter.onNext(mGson.toJson(test))
                    }
                }
            )
        }else{
            // Sending and reply handling live in ConsumeDetailQuerySubscriber, which receives this
            // instance and the signed object. The cast gives the result its declared
            // Observable<String> type; as a generic cast it is unchecked.
            return Observable.create(ConsumeDetailQuerySubscriber(this, reqJsonObj)) as Observable<String>
        }
    }

    //获取退款记录
    fun getRefundRecord(head: Head, body: GetRefundRecordBody): Observable<Ack> {
        // No cmdType is set here, so the head's existing cmdType is sent with the refund-record
        // query.
        val request = Request()
        request.head = head

        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        // The consumers receive the emitter directly. The Observable's item type is inferred from
        // the declared Observable<Ack> return type.
        return Observable.create{ emitter ->
            service.getRefundRecord(json)
                .subscribe(
                 GetRefundRecordSuccess(emitter),
                 GetRefundRecordError(emitter)
                )
        }
    }

    /**
     * Called by the demo flow right after login, with cmdType cityParamConfig.
     */
    fun loadQrParam(head: Head, body: LoadQrParamConfigRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "cityParamConfig"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        // service.loadQrParam returns text through the scalars converter, so the raw reply string
        // is passed on unchanged rather than re-serialized. Errors go to onError, and the stream
        // never completes.
        return Observable.create<String> { emitter ->
            service.loadQrParam(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * Signed overload with cmdType agreeVoteRoute, posted to customBus rather than
     * service.agreeVoteRoute. On success the Ack is round-tripped through JSON into a new Ack. On
     * failure an empty Ack is emitted instead of an error.
     */
    fun agreeVoteRoute(head: Head, body: AgreeVoteRouteBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "agreeVoteRoute"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<Ack> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = mGson.toJson(result)
                        println("--> agreeVoteRoute response = $json")
                        emitter.onNext(mGson.fromJson(json, Ack::class.java))
                    }, {
                        println("--> agreeVoteRoute response = ${it.message}")
                        // Callers can tell this failure from a real reply only by the default
                        // field values of the emitted Ack.
                        emitter.onNext(Ack())
                    })
        }
    }

    /**
     * Same envelope and customBus path as applyQrCard, but with cmdType openQrCardV2 and its own
     * log prefix. Test mode likewise answers {} without a call.
     */
    fun applyQrCardV2(head: Head, body: ApplyQrcodeV2RequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "openQrCardV2"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        if (FORTEST) {
            return Observable.create { emitter ->
                emitter.onNext(mGson.toJson(Any()))
            }
        } else {
            return Observable.create<String> { emitter ->
                service.customBus(temp)
                        .subscribe({ result ->
                            val json = mGson.toJson(result)
                            println("--> QrcodeV2 response = $json")
                            emitter.onNext(json)
                        }, { t ->
                            emitter.onError(t)
                        })
            }
        }
    }

    /**
     * cmdType cpuSupplement. The whole envelope, sign included, is printed when this method runs,
     * before the Observable is even subscribed.
     */
    fun applySupplement(head: Head, body: ApplySupplementRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "cpuSupplement"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        println("--> request = ${mGson.toJson(temp)}")
        return Observable.create<String> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = mGson.toJson(result)
                        println("--> Qrcode response = $json")
                        emitter.onNext(json)
                    }, { t ->
                        emitter.onError(t)
                    })
        }
    }

    /**
     * cmdType bindingCode on customBus. The reply is JSON text, errors reach onError, and the
     * stream is not completed.
     */
    fun bindCode(head: Head, body: BindCodeRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "bindingCode"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<String> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = mGson.toJson(result)
                        println("--> Qrcode response = $json")
                        emitter.onNext(json)
                    }, { t ->
                        emitter.onError(t)
                    })
        }
    }

    /**
     * cmdType operateUserPayWay on customBus. The reply is JSON text, and errors reach onError
     * unchanged.
     */
    fun bindOrUnbindPayWay(head: Head, body: BindUnBindPayWayRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "operateUserPayWay"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<String> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = mGson.toJson(result)
                        println("--> Qrcode response = $json")
                        emitter.onNext(json)
                    }, { t ->
                        emitter.onError(t)
                    })
        }
    }

    /**
     * cmdType cpuExceptionBack. The reply goes from Ack to JSON to
     * CardAmountCircleExceptionRotationAckBody, so only fields whose JSON names match survive the
     * conversion. Any failure is reported as a default-constructed body and never through onError.
     */
    fun cardAmountCircleExceptionRatation(head: Head, body: CardAmountCircleExceptionRotationRequestBody): Observable<CardAmountCircleExceptionRotationAckBody> {
        val request = Request()
        request.head = head
        request.head.cmdType = "cpuExceptionBack"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<CardAmountCircleExceptionRotationAckBody> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = mGson.toJson(result)
                        println("--> Qrcode response = $json")
                        emitter.onNext(mGson.fromJson(json, CardAmountCircleExceptionRotationAckBody::class.java))
                    }, { t ->
                        emitter.onNext(CardAmountCircleExceptionRotationAckBody())
                    })
        }
    }

    /**
     * Uses the same cmdType cpuSupplement as applySupplement, but posts to service.cpuCard instead
     * of customBus and turns errors into an empty Ack.
     */
    fun cardAmountCircleRequest(head: Head, body: CardAmountCircleRequestBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "cpuSupplement"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<Ack> { emitter ->
            service.cpuCard(temp)
                    .subscribe({ result ->
                        val json = mGson.toJson(result)
                        println("--> CardAmountCircleRotationRequest response = $json")
                        emitter.onNext(mGson.fromJson(json, Ack::class.java))
                    }, {
                        println("--> CardAmountCircleRotationRequest response = ${it.message}")
                        emitter.onNext(Ack())
                    })
        }
    }

    /**
     * cmdType cardNewApply on cardService. A successful reply is round-tripped into a new Ack. A
     * failure prints its message and yields an empty Ack.
     */
    fun cardNewApply(head: Head, body: CardNewApplyRequstBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "cardNewApply"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<Ack> { emitter ->
            service.cardService(temp)
                    .subscribe({ result ->
                        val json = mGson.toJson(result)
                        println("--> CardNewApplyRequest response = $json")
                        emitter.onNext(mGson.fromJson(json, Ack::class.java))
                    }, {
                        println("--> CardNewApplyRequest response = ${it.message}")
                        emitter.onNext(Ack())
                    })
        }
    }

    /**
     * cmdType cardNewApplyRefund on cardService. CardNewApplyRefundAckConsumer and
     * CardNewApplyRefundErrorConsumer decide what reaches the subscriber.
     */
    fun cardNewApplyRefund(head: Head, body: NewCardRefundBody): Observable<Ack>{
        val request = Request()
        request.head = head
        request.head.cmdType = "cardNewApplyRefund"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(
            object:ObservableOnSubscribe<Ack>{
                override fun subscribe(emitter: ObservableEmitter<Ack>) {
                    // The emitter is cast to ObservableEmitter<Any> for the consumers. Generics
                    // are erased at runtime, so this is the same emitter object, and whatever the
                    // consumers emit reaches the Observable<Ack> subscriber without a type check.
                    service.cardService(reqJsonObj)
                        .subscribe(CardNewApplyRefundAckConsumer(emitter as ObservableEmitter<Any>),
                            CardNewApplyRefundErrorConsumer(emitter as ObservableEmitter<Any>))
                }
            }
    )
    }

    /**
     * body is typed Any but must serialize to a JSON object. cmdType cardType goes to cardService
     * here, while queryCardTypeList sends the same cmdType to cardServiceDes.
     */
    fun cardType(head: Head, body: Any): Observable<Ack>{
        val request = Request()
        request.head = head
        request.head.cmdType = "cardType"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(
            object:ObservableOnSubscribe<Ack>{
                override fun subscribe(emitter: ObservableEmitter<Ack>) {
                    service.cardService(reqJsonObj)
                        .subscribe(CardTypeAckConsumer(emitter as ObservableEmitter<Any>),
                            CardTypeErrorConsumer(emitter as ObservableEmitter<Any>))
                }
            }
        )
    }

    /**
     * cmdType modifyFaceInfo. The signed object is handed to ChangeFaceInfoSource, which receives
     * this instance for the call.
     */
    fun changeFaceInfo(head: Head, body: ChangeFaceInfoBody): Observable<String>{
        val request = Request()
        request.head = head
        request.head.cmdType = "modifyFaceInfo"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(ChangeFaceInfoSource(this, reqJsonObj)) as Observable<String>
    }

    /**
     * cmdType entityChargeHistory, the same as querryCardCarefulHistory and
     * querryCardChargeHistory. This method delegates the call and reply handling to
     * ChargeHistorySource.
     */
    fun chargeHistory(head: Head, body: QueryChargeRecordBody): Observable<String>{
        val request = Request()
        request.head = head
            .apply { this.cmdType = "entityChargeHistory"  }
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(ChargeHistorySource(this, reqJsonObj)) as Observable<String>
    }

    /**
     * The cmdType is the literal bluetoolthRsultConfirm, posted to cpuCard. The outcome is handled
     * by the ChargeResultCallBack consumers.
     */
    fun chargeResultCallBack(head: Head, body: BleChargeAckCallbackRequestBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "bluetoolthRsultConfirm"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(
            object:ObservableOnSubscribe<Ack>{
                override fun subscribe(emitter: ObservableEmitter<Ack>) {
                    service.cpuCard(reqJsonObj)
                        .subscribe(ChargeResultCallBackAckConsumer(emitter as ObservableEmitter<Any>),
                            ChargeResultCallBackErrorConsumer(emitter as ObservableEmitter<Any>))
                }
            })
    }

    /**
     * cmdType checkRealName on cardService, with reply and failure handling in the CheckRealName
     * consumers.
     */
    fun checkRealName(head: Head, body: CheckRealNameReqBody): Observable<Ack>{
        val request = Request()
        request.head = head
        request.head.cmdType = "checkRealName"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(
            object:ObservableOnSubscribe<Ack>{
                override fun subscribe(emitter: ObservableEmitter<Ack>) {
                    service.cardService(reqJsonObj)
                        .subscribe(CheckRealNameAckConsumer(emitter as ObservableEmitter<Any>),
                            CheckRealNameErrorConsumer(emitter as ObservableEmitter<Any>))
                }
            }
        )
    }

    /**
     * data is built here from interfaceVersion alone. For example, interfaceVersion 2 gives data
     * {"interfaceVersion":2} and cmdType chooseCarNumber on customBus.
     */
    fun chooseCarNumber(head: Head, interfaceVersion:Int): Observable<Ack>{
        val request = Request()
        request.head = head
        request.head.cmdType = "chooseCarNumber"
        request.data = JsonObject().apply { addProperty("interfaceVersion", interfaceVersion) }
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(
            object:ObservableOnSubscribe<Ack>{
                override fun subscribe(emitter: ObservableEmitter<Ack>) {
                    service.customBus(reqJsonObj)
                        .subscribe(ChooseCarNumberAckConsumer(emitter as ObservableEmitter<Any>),
                            ChooseCarNumberErrorConsumer(emitter as ObservableEmitter<Any>))
                }
            }
        )
    }

    /**
     * Same shape as chooseCarNumber with cmdType chooseCarType. data holds only interfaceVersion.
     */
    fun chooseCarType(head: Head, interfaceVersion:Int): Observable<Ack>{
        val request = Request()
        request.head = head
        request.head.cmdType = "chooseCarType"
        request.data = JsonObject().apply { addProperty("interfaceVersion", interfaceVersion) }
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(
            object:ObservableOnSubscribe<Ack>{
                override fun subscribe(emitter: ObservableEmitter<Ack>) {
                    service.customBus(reqJsonObj)
                        .subscribe(ChooseCarTypeAckConsumer(emitter as ObservableEmitter<Any>),
                            ChooseCarTypeErrorConsumer(emitter as ObservableEmitter<Any>))
                }
            }
        )
    }

    /**
     * apply sets cmdType consumeRecord on the caller's Head object. ConsumeRecordSubscriber
     * performs the call.
     */
    fun consumeRecord(head: Head, body: ConsumeRecordRequestBody): Observable<String>{
        val request = Request()
        request.head = head.apply { this.cmdType = "consumeRecord" }
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(ConsumeRecordSubscriber(this, reqJsonObj)) as Observable<String>
    }

    /**
     * Returns Observable<Boolean>; CpuAmountCircleConfirmAckConsumer does the conversion from the
     * cpuCard reply. It shares cmdType cpuResultMakeSure with supplementResultConfirm but posts to
     * a different endpoint.
     */
    fun cpuAmountCircleConfirm(head: Head, body: CardAmountCircleConfirmRequestBody): Observable<Boolean> {
        val request = Request()
        request.head = head.apply { this.cmdType =  "cpuResultMakeSure" }
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(
            object:ObservableOnSubscribe<Boolean>{
                override fun subscribe(emitter: ObservableEmitter<Boolean>) {
                    service.cpuCard(reqJsonObj)
                        .subscribe(CpuAmountCircleConfirmAckConsumer(emitter as ObservableEmitter<Any>),
                            CpuAmountCircleConfirmErrorConsumer(emitter as ObservableEmitter<Any>))
                }
            }
        )
    }

    /**
     * Unlike the envelope methods, it sends only merchantOrderNo, with no Head, data or sign. The
     * Observable's item type is the raw ResponseBody.
     */
    fun exportInsurancePolicy(merchantOrderNo: String):Observable<ResponseBody>{
        return Observable.create(
            object:ObservableOnSubscribe<ResponseBody>{
                override fun subscribe(emitter: ObservableEmitter<ResponseBody>) {
                    service.exportInsurancePolicy(merchantOrderNo)
                        .subscribe(ExportInsurancePolicyAckConsumer(emitter as ObservableEmitter<Any>),
                            ExportInsurancePolicyErrorConsumer(emitter as ObservableEmitter<Any>))
                }
            }
        )
    }

    /**
     * apply sets cmdType bindCard on the caller's Head. FaceBindSubscriber performs the call.
     */
    fun faceBind(head: Head, body: QueryFaceBindRequestBody): Observable<String> {
        val request = Request()
        request.head = head.apply { this.cmdType = "bindCard" }
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(FaceBindSubscriber(this, reqJsonObj)) as Observable<String>
    }

    // 人证核查
    fun faceIdcardCheck(
        head: Head,
        body: QueryFaceIdCardRequestBody
    ): Observable<String> {
        // Identity check with cmdType idNoUnique. FaceIdcardCheckSubscriber receives the signed
        // object.
        val request = Request()
        request.head = head
        request.head.cmdType = "idNoUnique"
        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create(FaceIdcardCheckSubscriber(this, json)) as Observable<String>
    }

    //图片可用性检测
    fun facePhotoCheck(
        head: Head,
        body: QueryFacePhotoRequestBody
    ): Observable<String> {
        // cmdType personImageEnable. FacePhotoCheckSubscriber makes the call.
        val request = Request()
        request.head = head
        request.head.cmdType = "personImageEnable"
        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create(FacePhotoCheckSubscriber(this, json)) as Observable<String>
    }

    //人脸注册
    fun faceRegister(
        head: Head,
        body: QueryFaceRegisterRequestBody
    ): Observable<String> {
        // cmdType register. FaceRegisterSubscriber sends the signed object.
        val request = Request()
        request.head = head
        request.head.cmdType = "register"
        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create(FaceRegisterSubscriber(this, json)) as Observable<String>
    }

    /**
     * 人脸总量
     * @param body QueryFaceRequestBody
     * @return Observable<String>
     */
    fun facetotal(
        head: Head,
        body: QueryFaceRequestBody
    ): Observable<String> {
        // cmdType queryRegister. No cast is needed because FacetotalSubscribe already yields an
        // Observable<String> through Observable.create.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryRegister"
        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create(FacetotalSubscribe(this, json))
    }

    //获取二维码信息
    fun generateTicketOrderInfo(
        head: Head,
        body: GenerateTicketOrderInfoRequestBody
    ): Observable<String> {
        // cmdType generateTicketOrderInfo. GenerateTicketOrderInfoSubscribe performs the call and
        // yields Observable<String> directly.
        val request = Request()
        request.head = head
        request.head.cmdType = "generateTicketOrderInfo"
        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create(GenerateTicketOrderInfoSubscribe (this, json))
    }

    fun getCardAmountSetting(
        head: Head,
        body: InitAmountBody
    ): Observable<Ack> {
        // cmdType cardAmountSetting on cardService. The reply and failures go through
        // GetCardAmountSettingSuccess and GetCardAmountSettingError.
        val request = Request()
        request.head = head
        request.head.cmdType = "cardAmountSetting"
        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create { emitter ->
            service.cardService(json)
                .subscribe(
                    GetCardAmountSettingSuccess(emitter),
                    GetCardAmountSettingError(emitter)
                )
        }
    }

    fun getMailAddress(
        head: Head,
        body: Any
    ): Observable<Ack> {
        // body is typed Any and must serialize to a JSON object. cmdType address is posted to
        // cardService.
        val request = Request()
        request.head = head
        request.head.cmdType = "address"

        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create { emitter ->
            service.cardService(json)
                .subscribe(
                    GetMailAddressSuccess(emitter),
                    GetMailAddressError(emitter)
                )
        }
    }

    /**
     * 月票充值业务参数接口
     * @return Observable<Ack>
     */
    fun getMonthCardParam(
        head: Head
    ): Observable<Ack> {
        // data is an empty JSON object ({}), and no cmdType is set, so the passed Head's existing
        // cmdType goes out with the month card parameter request.
        val request = Request()
        request.head = head
        request.data = JsonObject()
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create{ emitter ->
            service.getMonthCardParam(json)
                .subscribe(
                    GetMonthCardParamSuccess(emitter),
                    GetMonthCardParamError(emitter)
                )
        }
    }
    /**
     * 月票充值记录接口
     * @return Observable<Ack>
     */
    fun getMonthCardRechargeRecord(
        head: Head
    ): Observable<Ack> {
        // Same empty-data envelope as getMonthCardParam, posted to getMonthCardRechargeRecord. The
        // Head's current cmdType is kept.
        val request = Request()
        request.head = head
        request.data = JsonObject()
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create{ emitter ->
            service.getMonthCardRechargeRecord(json)
                .subscribe(
                    GetMonthCardRechargeRecordSuccess(emitter),
                    GetMonthCardRechargeRecordError(emitter)
                )
        }
    }

    /**
     * 获取月票使用信息
     * @return Observable<Ack>
     */
    fun getMonthCardUsageInfo(
        head: Head
    ): Observable<Ack> {
        // Empty-data envelope posted to getMonthCardUsageInfo, again without setting cmdType.
        val request = Request()
        request.head = head
        request.data = JsonObject()
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create{ emitter ->
            service.getMonthCardUsageInfo(json)
                .subscribe(
                    GetMonthCardUsageInfoSuccess(emitter),
                    GetMonthCardUsageInfoError(emitter)
                )
        }
    }

    /**
     * 查询新闻资讯标题
     * @return Observable<Ack>
     */
    fun getNewsTitle(
        head: Head,
        body: NewsTitleRequstBody
    ): Observable<Ack> {
        // cmdType queryNewSpace posted to the getNewsTitle endpoint. queryNewSpace sends the same
        // cmdType to newsDes and decodes the reply there.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryNewSpace"

        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create{ emitter ->
            service.getNewsTitle(json)
                .subscribe(
                    GetNewsTitleSuccess(emitter),
                    GetNewsTitleError(emitter)
                )
        }

    }
    /**
     * 获取二维码卡类型列表
     * @return Observable<String>
     */
    fun getQrCardTypeList(
        head: Head,
        body: GetQrcardListBody
    ): Observable<String> {
        // cmdType qrcardTypeList. GetQrCardTypeListSubscribe yields Observable<String> without a
        // cast.
        val request = Request()
        request.head = head
        request.head.cmdType = "qrcardTypeList"

        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create(GetQrCardTypeListSubscribe(this, json))
    }
    /**
     * 获取实名记录
     * @return Observable<Ack>
     */
    fun getRealNameRecord(
        head: Head,
        body: Any
    ): Observable<Ack> {
        // body is typed Any. cmdType queryCardRealName on cardService.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryCardRealName"

        val dataElement = mGson.toJsonTree(body)
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create{ emitter ->
            service.cardService(json)
                .subscribe(
                    GetRealNameRecordSuccess(emitter),
                    GetRealNameRecordError(emitter)
                )
        }
    }

    /**
     * cmdType queryInfo. The Ack from getStudentCardsInfo is passed through, errors reach onError,
     * and the stream is not completed.
     */
    fun getStudentCardsInfo(head: Head, body: StudentCardPostBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "queryInfo"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<Ack> { emitter ->
            service.getStudentCardsInfo(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }


    /**
     * cmdType faceCardSetting posted to studentChargeMoneyList, with the Ack passed through
     * unchanged.
     */
    fun getStudentChargeMoney(head: Head, body: StudentCardSettingPostBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "faceCardSetting"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<Ack> { emitter ->
            service.studentChargeMoneyList(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * cmdType infoRegister. The reply string is passed on exactly as the service returns it.
     */
    fun infoRegisterFace(head: Head, body: InfoRegisterFaceBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "infoRegister"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<String> { emitter ->
            service.infoRegisterFace(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * cmdType lineDetail. The reply text is passed through, and errors reach onError.
     */
    fun lineDetail(head: Head, body: QueryLineDetailRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "lineDetail"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<String> { emitter ->
            service.lineDetail(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * cmdType lockTicket on customBus. The Ack is emitted as received, with no conversion and no
     * completion.
     */
    fun lockTicket(head: Head, body: LockTicketBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head

        request.head.cmdType = "lockTicket"

        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)


        return Observable.create<Ack> { emitter ->
            service.customBus(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * cmdType mtHtmlBackUrl. The text reply from meiTuanHtml is passed through unchanged.
     */
    fun meiTuanHtml(head: Head, body: MTHtmlRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "mtHtmlBackUrl"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<String> { emitter ->
            service.meiTuanHtml(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * cmdType submitSuggest posted to the message endpoint.
     */
    fun message(head: Head, body: QuerySuggestRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "submitSuggest"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<String> { emitter ->
            service.message(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * Takes the same body type as message, but sets no cmdType and posts to messageNew, so the
     * Head's current cmdType is sent.
     */
    fun messageNew(head: Head, body: QuerySuggestRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<String> { emitter ->
            service.messageNew(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * Writes cmdType and interfaceType directly onto the caller's Head before attaching it, so
     * both values remain on that Head after the call.
     */
    fun monthCardApplyRefund(head: Head, body: MonthCardApplyRefundAckBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        head.cmdType = "xxxx"
        head.interfaceType= "xxxx"
        request.head = head

        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head))
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<Ack> { emitter ->
            service.monthCardApplyRefund(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * No cmdType is set. The Ack from monthCardPay is passed through, and errors reach onError.
     */
    fun monthCardPay(head: Head, body: MonthCardPayAckBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head

        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)


        return Observable.create<Ack> { emitter ->
            service.monthCardPay(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * No cmdType is set. The reply from monthCardPullQrCode is passed through as an Ack.
     */
    fun monthCardPullQrCode(head: Head, body: MonthCardPullQrCodeAckBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head

        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)


        return Observable.create<Ack> { emitter ->
            service.monthCardPullQrCode(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * cmdType nearby. The text reply from nearStation is emitted as received.
     */
    fun nearStation(head: Head, body: QueryNearStationRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "nearby"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<String> { emitter ->
            service.nearStation(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * cmdType toLogin. The raw reply text is passed through, and the demo flow parses it as an Ack
     * whose data holds uid and token.
     */
    fun login(head: Head, body: LoginRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val request = Request()

        request.head = head
        request.head.cmdType = "toLogin"
        val reqBodyJe = mGson.toJsonTree(body)
        request.data = reqBodyJe.asJsonObject
        request.sign = request.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(request.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(request.data))
        appJsonPayLoad.addProperty("sign",request.sign)

        return Observable.create<String> { emitter ->
            service.login(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    fun pullQrcode(
        head: Head,
        body: PullQrcodeRequestBody
    ): Observable<String> {

        val request: Request = Request()
        request.head = head
        request.head.cmdType = "pullQrCode"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        // This local body shadows the parameter from here on. Later references to body mean the
        // outgoing envelope, not the PullQrcodeRequestBody.
        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        // Test mode emits a PullQrcodeAckBody with a fixed qrData string, serialized to JSON,
        // instead of calling the server.
        if (FORTEST) {
            var answer: PullQrcodeAckBody = PullQrcodeAckBody()
            answer.qrData =
                "80020810000000000000011000000000000000000110000001100000010100050000F8410BABB61F04CE4E2636CDC8D537791309DC98338C52BDA309A4EBDA444B912030123101200101001FBAA596B117344870418AE00C3AFA0BC43F5602E406259EA94F96DD2D7C734E4275D91DB83F5AB56271404EF50322BB7592FBCDD74BBD0FBFCCC08898CE94994A911A2300A177C6FBF2C9F01390A5ED8325716B5AAA8C893D4BDC459EB4623A9C4A309AEC60FE28082A9CA68D16C3FB5BD6DC7F7DEED7BAE6A948DA9A3374E5D74C4B68E9"
            return Observable.create(ObservableOnSubscribe<String> {
                it.onNext(mGson.toJson(answer))
            })
        } else {

            // PullQrcodeSubscribe performs the real call with the signed envelope.
            return Observable.create(PullQrcodeSubscribe(this, body)) as Observable<String>
        }

    }

    /**
     * cmdType queryCardReview. The local body again shadows the parameter once the envelope is
     * built.
     */
    fun queryCardCareful(
        head: Head,
        body: QueryCardCarefulRequestBody
    ): Observable<String> {

        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryCardReview"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        return Observable.create(QueryCardCarefulSubscriber(this, body)) as Observable<String>

    }

    /**
     * cmdType cardInfoCheck, signed before the test-mode branch is chosen.
     */
    fun queryCardInfo(head: Head, body: QrcodeStatusQueryRequestBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "cardInfoCheck"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        // Test mode emits {} once.
        if (FORTEST) {
            return Observable.create(ObservableOnSubscribe<String> {
                it.onNext(mGson.toJson(Any()))
            })
        } else {
            // Only this branch uses QueryCardInfoSubscriber. In test mode the body is built and
            // signed but not used.
            return Observable.create(QueryCardInfoSubscriber(this, body)) as Observable<String>
        }
    }

    /**
     * cmdType queryNewsContent. The typed QueryNewsContentAckBody result is produced by
     * QueryNewsDetailSource.
     */
    fun queryNewsDetail(head: Head, body: QueryNewsContentRequestBody): Observable<QueryNewsContentAckBody> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryNewsContent"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<QueryNewsContentAckBody>(QueryNewsDetailSource(this,  jsonObject))


    }

    /**
     * cmdType showNewsContentList. QueryNewsListSource yields QueryNewsListAckBody items.
     */
    fun queryNewsList(head: Head, body: QueryNewsListRequestBody): Observable<QueryNewsListAckBody> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "showNewsContentList"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<QueryNewsListAckBody>(QueryNewsListSource(this,  jsonObject))


    }

    /**
     * Takes the same request body as queryNewsList but sends cmdType queryNewsListByPage and
     * yields QueryNewsListAckBody2.
     */
    fun queryNewsListByPage(head: Head, body: QueryNewsListRequestBody): Observable<QueryNewsListAckBody2> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryNewsListByPage"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data", mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)

        return Observable.create<QueryNewsListAckBody2>(QueryNewsListByPageSource(this,  jsonObject))



    }

    /**
     * cmdType queryOrder. QueryOderSource yields Observable<String> without a cast.
     */
    fun queryOder(head: Head, body: OrderQueryRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryOrder"
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create(QueryOderSource(this, reqStr))
    }

    fun querySms(head: Head, body: QuerySmsRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "sendCheckMsg"

        // Stays empty if any digest step throws. The request is still sent, with an empty
        // checkvalue.
        var checkValue = ""
        val md5Util = MD5Util()
        try {
            //取md5摘要（城市+手机号）
            val md5 = md5Util.md5Digest(head.cityCode + body.phoneNum)
            // The time comes from the head, so the check value changes whenever currentTime does,
            // even for the same phone number.
            val time = head.currentTime
            //取md5摘要（md5+当前时间）
            val timedMd5 = md5Util.md5Digest(md5 + time)
            //截取前5位
            checkValue = timedMd5.substring(0, 5)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The check value is written into the caller's body before serialization, so it is part of
        // data, and the body keeps it after the call.
        body.checkvalue = checkValue
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create(QuerySmsSource(this, reqStr))
    }

    /**
     * cmdType appUnifiedOrder. The demo flow calls this last, after login has filled the session
     * into the head.
     */
    fun unifiedOrder(head: Head, body: UnifiedOrderRequestBody) : Observable<String> {

        val req = Request()
        req.head = head
        req.head.cmdType = "appUnifiedOrder"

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
                    val orderAckBody = UnifiedOrderAckBody()
                    orderAckBody.cardNo = "74185296307418529630"
                    // payParam gets an html entry built from the companion host. host is set
                    // during construction of this instance, so it is already initialized here.
                    orderAckBody.payParam.addProperty("html", "http://$host")
                    orderAckBody.merchantOrderNo = "20181010101010123456789"
                    it.onNext(mGson.toJson(orderAckBody))
                }
            }
        } else {
            // Outside test mode, the customBus reply is re-serialized to JSON text, and errors go
            // to onError.
            return Observable.create { emitter ->
                run {
                    service.customBus(jsonPost).subscribe({ emitter.onNext(mGson.toJson(it)) },
                            { emitter.onError(it) })
                }
            }
        }

    }

    /**
     * The caller supplies no body. data is built here as {"requestNo": <random UUID>}, so every
     * call carries a new request number.
     */
    fun versionCheck(head: Head): Observable<String> {

        val req = Request()
        req.head = head
        req.head.cmdType = "versionCheck"

        val jsonBody = JsonObject()

        jsonBody.addProperty("requestNo", UUID.randomUUID().toString())

        req.data = mGson.toJsonTree(jsonBody).asJsonObject
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        return Observable.create { emitter ->
            run {
                service.customBus(jsonPost).subscribe({ emitter.onNext(mGson.toJson(it)) },
                        { emitter.onError(it) })
            }
        }

    }

    /**
     * cmdType newCardApply. NewCardSubscribe sends the signed envelope.
     */
    fun newCard(
        head: Head,
        body: NewCardRequestBody
    ): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "newCardApply"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        return Observable.create(NewCardSubscribe(this, body)) as Observable<String>
    }

    /**
     * cmdType userSynchro. The result is typed as PlatfromUserSyncAckBody through the cast on
     * PlatfromLoginSubscribe.
     */
    fun platfromLogin(
        head: Head,
        body: PlatfromUserSyncRequestBody
    ): Observable<PlatfromUserSyncAckBody> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "userSynchro"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        return Observable.create(PlatfromLoginSubscribe(this, body)) as Observable<PlatfromUserSyncAckBody>
    }

    /**
     * cmdType pullQrCodeV2. Test mode returns the same fixed qrData answer as pullQrcode.
     */
    fun pullQrCodeV2(
        head: Head,
        body: PullQrcodeV2RequestBody
    ): Observable<String> {

        val request: Request = Request()
        request.head = head
        request.head.cmdType = "pullQrCodeV2"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        if (FORTEST) {
            var answer: PullQrcodeAckBody = PullQrcodeAckBody()
            answer.qrData =
                "80020810000000000000011000000000000000000110000001100000010100050000F8410BABB61F04CE4E2636CDC8D537791309DC98338C52BDA309A4EBDA444B912030123101200101001FBAA596B117344870418AE00C3AFA0BC43F5602E406259EA94F96DD2D7C734E4275D91DB83F5AB56271404EF50322BB7592FBCDD74BBD0FBFCCC08898CE94994A911A2300A177C6FBF2C9F01390A5ED8325716B5AAA8C893D4BDC459EB4623A9C4A309AEC60FE28082A9CA68D16C3FB5BD6DC7F7DEED7BAE6A948DA9A3374E5D74C4B68E9"
            return Observable.create(ObservableOnSubscribe<String> {
                it.onNext(mGson.toJson(answer))
            })
        } else {

            return Observable.create(PullQrCodeV2Subscribe(this, body)) as Observable<String>
        }

    }


    /**
     * This returns the Ack from chargeHistory, or an Ack with respCode "1" on failure. It never
     * terminates the stream.
     */
    fun querryCardCarefulHistory(
        head: Head,
        body: CarefulRecordPostBody
    ): Observable<Ack> {

        val request: Request = Request()
        request.head = head
        request.head.cmdType = "entityChargeHistory"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        return Observable.create(ObservableOnSubscribe<Ack> {
            // Posts to service.chargeHistory on each subscription, resending the same signed
            // object every time.
            service.chargeHistory(body)
                .subscribe(
                    object : Consumer<Ack> {
                        override fun accept(t: Ack) {
                            it.onNext(t)
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(t: Throwable) {
                            // A socket timeout gets a fixed message. Any other failure carries the
                            // throwable's toString, and both use respCode "1".
                            if (t is SocketTimeoutException) {
                                var ack: Ack = Ack()
                                // respCode "1" marks the locally built failure Ack, so callers
                                // must check respCode rather than wait for onError.
                                ack.respCode = "1"
                                ack.respMsg = "超时"
                                it.onNext(ack)
                            } else {
                                var ack: Ack = Ack()
                                ack.respCode = "1"
                                ack.respMsg = t.toString()
                                it.onNext(ack)
                            }

                        }
                    })
        })
    }


    /**
     * Same behaviour as querryCardCarefulHistory, but body is typed Any. A body that does not
     * serialize to a JSON object throws before the Observable is created.
     */
    fun querryCardChargeHistory(head: Head, body: Any): Observable<Ack> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "entityChargeHistory"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        return Observable.create(ObservableOnSubscribe<Ack> {
            service.chargeHistory(body)
                .subscribe(object : Consumer<Ack> {
                    override fun accept(t: Ack) {
                        it.onNext(t)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // A timeout gets the fixed message. Any other failure carries
                        // t.toString(), which is the exception's class name followed by its
                        // message when there is one.
                        if (t is SocketTimeoutException) {
                            var ack: Ack = Ack()
                            ack.respCode = "1"
                            ack.respMsg = "超时"
                            it.onNext(ack)
                        } else {
                            var ack: Ack = Ack()
                            ack.respCode = "1"
                            ack.respMsg = t.toString()
                            it.onNext(ack)
                        }

                    }
                })
        })

    }

    /**
     * cmdType queryBindingCode. QueryBindingCodeSubscriber performs the call.
     */
    fun queryBindingCode(
        head: Head,
        body: QueryBindingCodeRequestBody
    ): Observable<String> {

        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryBindingCode"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        return Observable.create(QueryBindingCodeSubscriber(this, body)) as Observable<String>

    }


    /**
     * cmdType queryBusLinePage, handled by QueryBusLineSubscriber.
     */
    fun queryBusLine(
        head: Head,
        body: QueryBusLinePageRequestBody
    ): Observable<String> {

        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryBusLinePage"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)

        return Observable.create(QueryBusLineSubscriber(this, body)) as Observable<String>

    }

    /**
     * cmdType cardInfoCheckV2. Test mode emits {}, and otherwise QueryCardInfoV2Subscriber makes
     * the call.
     */
    fun queryCardInfoV2(head: Head, body: QrcodeStatusQueryV2RequestBody): Observable<String> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "cardInfoCheckV2"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        if (FORTEST) {
            return Observable.create(ObservableOnSubscribe<String> {
                it.onNext(mGson.toJson(Any()))
            })
        } else {
            return Observable.create(QueryCardInfoV2Subscriber(this, body)) as Observable<String>
        }
    }

    /**
     * body is typed Any and must serialize to a JSON object. cmdType is queryCardNewApply.
     */
    fun queryCardNewApply(head: Head, body: Any): Observable<Ack> {
        val request: Request = Request()
        request.head = head
        request.head.cmdType = "queryCardNewApply"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        return Observable.create(ObservableOnSubscribe<Ack> {
            // Uses cardService rather than chargeHistory. Failures are still delivered through
            // onNext as an Ack with respCode "1".
            service.cardService(body)
                .subscribe(object : Consumer<Ack> {
                    override fun accept(t: Ack) {
                        it.onNext(t)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        if (t is SocketTimeoutException) {
                            var ack: Ack = Ack()
                            ack.respCode = "1"
                            ack.respMsg = "超时"
                            it.onNext(ack)
                        } else {
                            var ack: Ack = Ack()
                            ack.respCode = "1"
                            ack.respMsg = t.toString()
                            it.onNext(ack)
                        }

                    }
                })
        })

    }


    /**
     * Shares cmdType querySupplementOrder with querySupplementList, but posts to cpuCardDes and
     * answers with a decoded Ack.
     */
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
            service.cpuCardDes(jsonObject).subscribe({ response: JsonObject ->
            val des = Des(desKey)
            // The reply's data field holds a string that Des(desKey).decode turns into Ack JSON. A
            // missing or non-string data field throws inside this callback, and RxJava's lambda
            // observer routes that throwable to the error callback, so the caller sees onError.
            val realData = des.decode(response.getAsJsonPrimitive("data").asString)
            val ack = mGson.fromJson<Ack>(realData, Ack::class.java)

            // Unlike most methods here, the single item is followed by completion.
            emitter.onNext(ack)
            emitter.onComplete()
        }, {
            emitter.onError(it)
        }) }


    }


    /**
     * cmdType queryCardOutlets posted to chargeHistoryDes. The data string is decoded and parsed
     * the same way as in queryCardOrder.
     */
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
            service.chargeHistoryDes(jsonObject).subscribe({ response: JsonObject ->
            val des = Des(desKey)
            val realData = des.decode(response.getAsJsonPrimitive("data").asString)
            val ack = mGson.fromJson<Ack>(realData, Ack::class.java)

            emitter.onNext(ack)
            emitter.onComplete()
        }, {
            emitter.onError(it)
        }) }


    }


    /**
     * body is typed Any. cmdType cardType goes to cardServiceDes, and the decoded Ack is emitted
     * and the stream completed.
     */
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

        return Observable.create<Ack>{ emitter -> service.cardServiceDes(jsonObject).subscribe({ response: JsonObject ->
            val des = Des(desKey)
            val realData = des.decode(response.getAsJsonPrimitive("data").asString)
            val ack = mGson.fromJson<Ack>(realData, Ack::class.java)
            emitter.onNext(ack)
            emitter.onComplete()
        }, {
            emitter.onError(it)
        }) }
    }


    /**
     * cmdType queryInfoV2. FaceInfoV2Source receives this instance and the signed object.
     */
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

        return Observable.create(FaceInfoV2Source<String>(this,  jsonObject)) as Observable<String>

    }


    /**
     * cmdType companyList. FoodMealCompanyListSource performs the call.
     */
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

        return Observable.create(FoodMealCompanyListSource<String>(this,  jsonObject)) as Observable<String>



    }


    /**
     * cmdType stationList, handled by FoodMealCompanyStationListSource.
     */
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


        return Observable.create(FoodMealCompanyStationListSource<String>(this,  jsonObject)) as Observable<String>

    }


    /**
     * cmdType mealList, handled by FoodMealListSource.
     */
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

        return Observable.create(FoodMealListSource<String>(this,  jsonObject)) as Observable<String>

    }


    /**
     * cmdType mealDetail, handled by FoodOrderDetailSource.
     */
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


        return Observable.create(FoodOrderDetailSource<String>(this,  jsonObject)) as Observable<String>

    }


    /**
     * cmdType mealOrderList, handled by FoodOrderListSource.
     */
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


        return Observable.create(FoodOrderListSource<String>(this,  jsonObject)) as Observable<String>

    }


    /**
     * cmdType queryInviteCode. InvitCodeSource performs the call.
     */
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


        return Observable.create(InvitCodeSource<String>(this,  jsonObject)) as Observable<String>

    }


    /**
     * Sends cmdType queryNewCardApply, the same as queryCardNewApply, but hands the reply to
     * NewCardProgressSource instead of emitting Ack objects.
     */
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


        return Observable.create(NewCardProgressSource<String>(this,  jsonObject)) as Observable<String>

    }


    /**
     * data is built here as {"pageId": pageId}. The newsDes reply is decoded from its data string,
     * emitted as an Ack, and the stream completed.
     */
    fun queryNewSpace(head: Head, pageId: String): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "queryNewSpace"

        val body = JsonObject()
        body.addProperty("pageId", pageId)
        request.data = body
        request.sign = request.generateSign(priKey)  // 根据priKey生成签名

        val jsonObject = JsonObject()
        jsonObject.addProperty("head", mGson.toJson(request.head))
        jsonObject.addProperty("data",  mGson.toJson(request.data))
        jsonObject.addProperty("sign", request.sign)


        return Observable.create<Ack> { emitter -> service.newsDes(jsonObject).subscribe({ response: JsonObject ->
            val des = Des(desKey)
            val realData = des.decode(response.getAsJsonPrimitive("data").asString)
            val ack = mGson.fromJson(realData, Ack::class.java)
            emitter.onNext(ack)
            emitter.onComplete()

        }, {
            emitter.onError(it)

        }) }
    }



    /**
     * cmdType queryRouteDetail on customBus. The emitter is cast to ObservableEmitter<Any> for the
     * QueryRouteDetail consumers.
     */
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

        return Observable.create { emitter: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryRouteDetailOnSuccess<Ack>(
                    emitter as ObservableEmitter<Any>
                ), QueryRouteDetailOnError<Ack>(emitter as ObservableEmitter<Any>)
            )
        }
    }

    /**
     * cmdType queryRouteList, with the outcome handled by the QueryRouteList consumers.
     */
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

        return Observable.create { emitter: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryRouteListOnSuccess<Ack>(
                    emitter as ObservableEmitter<Any>
                ), QueryRouteListOnError<Ack>(emitter as ObservableEmitter<Any>)
            )
        }
    }

    /**
     * cmdType queryRouteRunList on customBus.
     */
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

        return Observable.create { emitter: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryRouteRunListOnSuccess<Ack>(
                    emitter as ObservableEmitter<Any>
                ), QueryRouteRunListOnError<Ack>(emitter as ObservableEmitter<Any>)
            )
        }
    }

    /**
     * cmdType queryRunDateList on customBus.
     */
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

        return Observable.create { emitter: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                QueryRunDateListOnSuccess<Ack>(
                    emitter as ObservableEmitter<Any>
                ), QueryRunDateListOnError<Ack>(emitter as ObservableEmitter<Any>)
            )
        }
    }

    /**
     * cmdType querySupplementOrder. The full envelope, sign included, is printed when this method
     * runs.
     */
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
        return Observable.create(SupplementListSubscriber(this, reqStr)) as Observable<String>
    }

    /**
     * cmdType queryTicketsByLineId, handled by TicketByLineIdSubscriber.
     */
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

        return Observable.create(TicketByLineIdSubscriber(this, reqStr)) as Observable<String>
    }

    /**
     * The cmdType is the literal querTicketByTicketId. TicketByTicketIdSubscriber performs the
     * call.
     */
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

        return Observable.create(TicketByTicketIdSubscriber(this, reqStr)) as Observable<String>
    }

    /**
     * cmdType queryUserTicketInfo, handled by UserTicketInfoSubscriber.
     */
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

        return Observable.create(UserTicketInfoSubscriber(this, reqStr)) as Observable<String>
    }

    /**
     * cmdType queryUserTicketList on customBus, with the reply handled by
     * UserTicketListSuccessConsumer.
     */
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
        return Observable.create { emitter: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                UserTicketListSuccessConsumer(
                    emitter as ObservableEmitter<Any>
                ), UserTicketListErrorConsumer(emitter as ObservableEmitter<Any>)
            )
        }
    }

    /**
     * The caller's JsonObject becomes data without going through toJsonTree. Because data is
     * turned into text right away, changes made to body after this call do not change what is
     * sent.
     */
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
        return Observable.create { emitter: ObservableEmitter<Ack> ->
            service.customBus(reqStr).subscribe(
                VoteRouteSuccessConsumer(
                    emitter as ObservableEmitter<Any>
                ), VoteRouteErrorConsumer(emitter as ObservableEmitter<Any>)
            )
        }
    }

    /**
     * cmdType realName posted to cardService, with the outcome handled by the RealName consumers.
     */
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
        return Observable.create { emitter: ObservableEmitter<Ack> ->
            service.cardService(reqStr).subscribe(
                RealNameSuccessConsumer(
                    emitter as ObservableEmitter<Any>
                ), RealNameErrorConsumer(emitter as ObservableEmitter<Any>)
            )
        }
    }

    fun refund(head: Head, body: RefundRequestBody): Observable<String>{
        val request = Request()
        // Inside with(request), the unqualified head on the right refers to the function
        // parameter, because parameters are resolved before members of the with receiver.
        // this.head is the Request's head.
        with(request){
            this.head = head
            this.head.cmdType = "rebackDeposit"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        // Inside this block, addProperty calls go to content, while request and mGson are named
        // explicitly.
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        // Outside the with blocks, this is the QrcodeRequest instance again, which is what
        // RefundSubscriber receives.
        return Observable.create(RefundSubscriber(this,content)) as Observable<String>
    }

    /**
     * cmdType refundTicket on customBus. The RefundTicket consumers receive the emitter cast to
     * ObservableEmitter<Any>.
     */
    fun refundTicket(head: Head, body: RefundTicketBody): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "refundTicket"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(object : ObservableOnSubscribe<Ack>{
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.customBus(content)
                    .subscribe(RefundTicketSuccessConsumer(emitter as ObservableEmitter<Any>), RefundTicketErrorConsumer(emitter as ObservableEmitter<Any>))
            }
        })
    }

    /**
     * cmdType removeTicketOrderInfo, handled by RemoveTicketOrderInfoSubscriber.
     */
    fun removeTicketOrderInfo(head: Head, body: RemoveTicketOrderInfoRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "removeTicketOrderInfo"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(RemoveTicketOrderInfoSubscriber(this, content)) as Observable<String>
    }

    /**
     * cmdType searchStation on customBus, handled by SearchStationSuccessConsumer and
     * SearchStationError.
     */
    fun searchStation(head: Head, body: SearchStationOrRouteBody):Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "searchStation"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }

        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(object :ObservableOnSubscribe<Ack>{
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.customBus(content)
                    .subscribe(SearchStationSuccessConsumer(emitter as ObservableEmitter<Any>), SearchStationError(emitter as ObservableEmitter<Any>))
            }
        })
    }

    /**
     * cmdType showTicket on customBus.
     */
    fun showTicket(head: Head, body:ShowTicketBody): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "showTicket"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }

        return Observable.create(object : ObservableOnSubscribe<Ack>{
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.customBus(content)
                        .subscribe(ShowTicketSuccess(emitter as ObservableEmitter<Any>), ShowTicketError(emitter as ObservableEmitter<Any>))
            }
        })
    }

    /**
     * cmdType stationDetail, handled by StationDetailSubscribe.
     */
    fun stationDetail(head: Head, body: QueryStationDetailRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "stationDetail"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(StationDetailSubscribe(this, content)) as Observable<String>
    }

    /**
     * cmdType search. The same body type covers both station and line searches.
     */
    fun stationOrLineSearch(head: Head, body:QuerySearchRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "search"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(StationOrLineSearchSubscribe(this, content)) as Observable<String>
    }

    /**
     * cmdType rechargeRecord, posted to the studentChargeRecord endpoint.
     */
    fun studentChargeRecord(head: Head, body: StudentCardPostBody): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "rechargeRecord"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(object :ObservableOnSubscribe<Ack>{
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.studentChargeRecord(content)
                        .subscribe(StudentChargeRecordSuccess(emitter as ObservableEmitter<Any>), StudentChargeRecordError(emitter as ObservableEmitter<Any>))
            }
        })
    }

    /**
     * cmdType refundOrder, handled by StudentChargeRefundSubscribe.
     */
    fun studentChargerefund(head: Head, body: StudentCardRefundBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "refundOrder"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(StudentChargeRefundSubscribe(this, content)) as Observable<String>
    }

    /**
     * Uses the same studentChargeRecord endpoint as studentChargeRecord, told apart only by
     * cmdType byCarRecord.
     */
    fun studentRideRecord(head: Head, body: StudentCardPostBody): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "byCarRecord"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(object :ObservableOnSubscribe<Ack>{
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.studentChargeRecord(content)
                    .subscribe(StudentRideRecordSuccess(emitter as ObservableEmitter<Any>), StudentRideRecordError(emitter as ObservableEmitter<Any>))
            }
        })
    }

    /**
     * cmdType submitMealOrder, handled by SubmitMealOrderSubscribe.
     */
    fun submitMealOrder(head: Head, body: FoodOrderSubmitOrderBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "submitMealOrder"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(SubmitMealOrderSubscribe(this,content)) as Observable<String>
    }

    /**
     * cmdType cpuResultMakeSure. The envelope is printed before the Observable is returned.
     */
    fun supplementResultConfirm(head: Head, body: SupplementResultConfirmRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "cpuResultMakeSure"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        println("--> request = ${mGson.toJson(content)}")
        return Observable.create(SupplementResultConfirmSubscribe(this,content)) as Observable<String>
    }

    /**
     * cmdType teamOrder on customBus. teamOrderUpdate sends the same body type with a different
     * cmdType.
     */
    fun teamOrder(head: Head, body:TeamOrderBody): Observable<Ack>{
        val request = Request()
        with(request) {
            this.head = head
            this.head.cmdType = "teamOrder"
            this.data = mGson.toJsonTree(body).asJsonObject
            this.sign = generateSign(priKey)
        }
        val content = JsonObject()
        with(content) {
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(object : ObservableOnSubscribe<Ack>{
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.customBus(content)
                        .subscribe(TeamOrderSuccess(emitter as ObservableEmitter<Any>),TeamOrderError(emitter as ObservableEmitter<Any>))
            }
        })
    }

    fun teamOrderDelete(head: Head, interfaceVersion: Int, id:Int): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "teamOrderDelete"
            // This content is local to the with block and becomes data. For example,
            // interfaceVersion 1 and id 7 give {"interfaceVersion":1,"id":7}.
            val content = JsonObject().apply {
                addProperty("interfaceVersion",interfaceVersion)
                addProperty("id", id)
            }
            this.data = content
            this.sign = generateSign(priKey)
        }
        // A separate variable from the data object above: it holds the outgoing envelope.
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
       return Observable.create(object : ObservableOnSubscribe<Ack>{
           override fun subscribe(emitter: ObservableEmitter<Ack>) {
               service.customBus(content)
                   .subscribe(TeamOrderDeleteSuccess(emitter as ObservableEmitter<Any>), TeamOrderDeleteError(emitter as ObservableEmitter<Any>))
           }
       })
    }

    /**
     * data is built here from the two arguments. For example, interfaceVersion 1 and ticketType
     * "2" give {"interfaceVersion":1,"ticketType":"2"}.
     */
    fun teamOrderList(head: Head, interfaceVersion: Int, ticketType: String): Observable<Ack> {


        val req = Request()
        req.head = head
        req.head.cmdType = "teamOrderList"


        val jsonData = JsonObject()
        jsonData.addProperty("interfaceVersion", interfaceVersion)
        jsonData.addProperty("ticketType", ticketType)

        req.data = jsonData
        req.sign = req.generateSign(priKey)

        val jsonPost = JsonObject()
        jsonPost.addProperty("head", mGson.toJson(req.head))
        jsonPost.addProperty("data", mGson.toJson(req.data))
        jsonPost.addProperty("sign", req.sign)

        return Observable.create { emitter ->
            run {
                // A body that is not valid Ack JSON fails in the converter and reaches onError.
                service.customBus(jsonPost).subscribe({ emitter.onNext(it) },
                        { emitter.onError(it) })
            }
        }

    }


    /**
     * cmdType teamOrderUpdate. The Ack from customBus is passed through, and errors reach onError.
     */
    fun teamOrderUpdate(head: Head, body: TeamOrderBody): Observable<Ack> {

        val req = Request()
        req.head = head
        req.head.cmdType = "teamOrderUpdate"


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

    /**
     * cmdType passThrough. The caller's body is signed and sent inside the usual envelope.
     */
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
                // Passes the reply on as JSON text.
                service.customBus(jsonPost).subscribe({ emitter.onNext(mGson.toJson(it)) },
                        { emitter.onError(it) })
            }
        }

    }

    /**
     * Builds the same signed envelope as transparent; only the cmdType differs, passThroughFree.
     */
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
                service.customBus(jsonPost).subscribe({ emitter.onNext(mGson.toJson(it)) },
                        { emitter.onError(it) })
            }
        }

    }

    /**
     * cmdType unLockTicket. The customBus Ack is emitted as received, with no completion.
     */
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
                service.customBus(jsonPost).subscribe({ emitter.onNext(it) },
                        { emitter.onError(it) })
            }
        }

    }

    /**
     * cmdType unRegister. The reply is emitted as JSON text.
     */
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
                service.customBus(jsonPost).subscribe({ emitter.onNext(mGson.toJson(it)) },
                        { emitter.onError(it) })
            }
        }

    }

    /**
     * cmdType appUnifiedOrderV2. Test mode builds the same locally made order as unifiedOrder,
     * with host inside payParam.
     */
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
                    val orderAckBody = UnifiedOrderAckBody()
                    orderAckBody.cardNo = "74185296307418529630"
                    orderAckBody.payParam.addProperty("html", "http://$host")
                    orderAckBody.merchantOrderNo = "20181010101010123456789"
                    it.onNext(mGson.toJson(orderAckBody))
                }
            }
        } else {
            return Observable.create { emitter ->
                run {
                    service.customBus(jsonPost).subscribe({ emitter.onNext(mGson.toJson(it)) },
                            { emitter.onError(it) })
                }
            }
        }

    }



    /**
     * body is typed Any. cmdType userCardQuery goes to cardService, the Ack is passed through, and
     * errors reach onError.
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
                service.cardService(jsonPost).subscribe({ emitter.onNext(it) },
                        { emitter.onError(it) })
            }
        }

    }
}
