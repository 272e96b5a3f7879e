package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.ConsumeDetailAckBody
import com.valteren.whpe.qrcode.bean.ack.ConsumeItem
import com.valteren.whpe.qrcode.bean.ack.LoadQrParamConfigAckBody
import com.valteren.whpe.qrcode.bean.ack.LoginAckBody
import com.valteren.whpe.qrcode.bean.ack.PullQrcodeAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody2
import com.valteren.whpe.qrcode.bean.ack.TradeItem
import com.valteren.whpe.qrcode.bean.ack.UnifiedOrderAckBody
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody
import com.valteren.whpe.qrcode.bean.request.ApplyRefundBody
import com.valteren.whpe.qrcode.bean.request.CardCarefulRequestBody
import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody
import com.valteren.whpe.qrcode.bean.request.GetRefundRecordBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.HeadWithoutEmptyStringTypeAdapter
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryCardCarefulRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody
import com.valteren.whpe.qrcode.bean.request.Request
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody
import com.valteren.whpe.qrcode.utils.MD5Util
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.UUID
import java.util.concurrent.TimeUnit

// Signs requests and sends them to the QR code server, returning the results as observables.
/**
 * Construct only through getInstance; the constructor also sets the shared companion host. The
 * system property qrcode.baseurl, when set, replaces the base URL that callers pass.
 */
class QrcodeRequest private constructor(baseurl: String = "", priKey: String = "") {
    companion object {
        private var mInstance: QrcodeRequest? = null

        /**
         * Set in init, so reading it before any instance exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var host: String
            private set

        /**
         * Only the first call builds the instance. Once it exists, later url and priKey arguments
         * are ignored and the existing client is returned.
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
         * Leaves priKey at its constructor default. Whichever overload runs first decides the key
         * that every later request is signed with.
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
         * This value is in seconds and is used for the connect, read and write timeouts alike, so
         * a stalled call can take up to 100 s per phase before the error branch runs.
         */
        private val TIMEOUT = 100L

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
            val userLoginRequestBody = LoginRequestBody()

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

    private var baseurl: String
    private var priKey: String

    private var FORTEST = false

    internal val mGson: com.google.gson.Gson
    private val mGsonWithFilter: com.google.gson.Gson
    private var cityCode: String
    private var appId: String
    private var appVersion: String

    internal var service: QrcodeService

    init {
        this.baseurl = baseurl
        this.priKey = priKey
        // Every construction overwrites the companion host. With the singleton guard, that happens
        // once.
        host = baseurl
        // Every head and data string sent to the server is written by this instance. Without HTML
        // escaping, characters such as '=' and '&' appear literally, so changing these settings
        // changes the bytes sent.
        mGson = GsonBuilder().disableHtmlEscaping().create()
        mGsonWithFilter = GsonBuilder().registerTypeAdapter(Head::class.java, HeadWithoutEmptyStringTypeAdapter()).create()

        cityCode = ""
        appId = ""
        appVersion = ""

        // The BODY level logs every request and response in full, including the sign.
        val client = OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build()

        // The converter uses its own default Gson, not mGson. The outer envelope is therefore
        // written with HTML escaping on, but those escapes decode back to the same characters when
        // the server parses it.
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

    fun applyQrCard(head: Head, body: ApplyQrcodeRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "openQrCard"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        // In this mode the request is built and signed but not sent. The result is always "{}",
        // the serialised form of a bare object.
        if (FORTEST) {
            return Observable.create<String> { emitter ->
                emitter.onNext(mGson.toJson(Any()))
            }
        } else {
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
     * No cmdType is set here, so the value already on the caller's head is signed and sent. This
     * call goes to the applyRefund endpoint, not customBus.
     */
    fun applyRefund(head: Head, body: ApplyRefundBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<Ack> { emitter ->
            service.applyRefund(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> applyRefund response = $json")
                        emitter.onNext(mGson.fromJson(json, Ack::class.java))
                    }, {
                        println("--> applyRefund response = ${it.message}")
                        emitter.onNext(Ack())
                    })
        }
    }

    fun cardCareful(head: Head, body: CardCarefulRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "cardReview"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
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

    fun consumeDetailQuery(head: Head, body: ConsumeDetailRequestBody): Observable<String>{
        val request = Request()
        // apply sets cmdType on the caller's own Head, so a Head reused for a later call keeps
        // "sourceDetailed" until that call overwrites it.
        request.head = head.apply { this.cmdType = "sourceDetailed"}
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        // In test mode, answer with canned sample data instead of calling the service
        if(FORTEST){
            // The request above is still built and signed, so priKey must be set even in test
            // mode. A sourceType other than the three checked below emits this body with no item
            // added.
            val test = ConsumeDetailAckBody()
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
            return Observable.create(
                object:ObservableOnSubscribe<String>{
                    override fun subscribe(emitter: ObservableEmitter<String>) {
                        emitter.onNext(mGson.toJson(test))
                    }
                }
            )
        }else{
            return Observable.create(ConsumeDetailQuerySubscriber(this, reqJsonObj)) as Observable<String>
        }
    }

    //获取退款记录
    fun getRefundRecord(head: Head, body: GetRefundRecordBody): Observable<Ack> {
        val request = Request()
        // No cmd type is set here. head keeps whatever cmd type the caller gave it, and only body
        // supplies the request fields.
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

        return Observable.create{ subscribe ->
            service.getRefundRecord(json)
                .subscribe(
                 GetRefundRecordSuccess(subscribe),
                 GetRefundRecordError(subscribe)
                )
        }
    }

    fun loadQrParam(head: Head, body: LoadQrParamConfigRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        requestHead.head.cmdType = "cityParamConfig"
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<String> { emitter ->
            service.loadQrParam(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    fun login(head: Head, body: LoginRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        requestHead.head.cmdType = "toLogin"
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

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

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        // Same test switch as pullQrCodeV2, with the identical canned qrData.
        if (FORTEST) {
            var answer: PullQrcodeAckBody = PullQrcodeAckBody()
            answer.qrData =
                "80020810000000000000011000000000000000000110000001100000010100050000F8410BABB61F04CE4E2636CDC8D537791309DC98338C52BDA309A4EBDA444B912030123101200101001FBAA596B117344870418AE00C3AFA0BC43F5602E406259EA94F96DD2D7C734E4275D91DB83F5AB56271404EF50322BB7592FBCDD74BBD0FBFCCC08898CE94994A911A2300A177C6FBF2C9F01390A5ED8325716B5AAA8C893D4BDC459EB4623A9C4A309AEC60FE28082A9CA68D16C3FB5BD6DC7F7DEED7BAE6A948DA9A3374E5D74C4B68E9"
            val observable = Observable.create(ObservableOnSubscribe<String> {
                it.onNext(mGson.toJson(answer))
            })
            return observable
        } else {

            val observable = Observable.create(PullQrcodeSubscribe(this, body)) as Observable<String>
            return observable
        }

    }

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
        val observable = Observable.create(QueryCardCarefulSubscriber(this, body)) as Observable<String>
        return observable

    }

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
        // In test mode this emits once without calling the service.
        if (FORTEST) {
            val observable = Observable.create(ObservableOnSubscribe<String> {
                // Gson writes a plain Object with no fields as "{}", so the test answer is an
                // empty JSON object.
                it.onNext(mGson.toJson(Any()))
            })
            return observable
        } else {
            // Only this branch uses QueryCardInfoSubscriber. In test mode the body is built and
            // signed but not used.
            val observable = Observable.create(QueryCardInfoSubscriber(this, body)) as Observable<String>
            return observable
        }
    }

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

        var md5Str = ""
        val md5Util = MD5Util()
        try {
            //取md5摘要（城市+手机号）
            val md5 = md5Util.md5Digest(head.cityCode + body.phoneNum)
            val time = head.currentTime
            //取md5摘要（md5+当前时间）
            val md5str = md5Util.md5Digest(md5 + time)
            //截取前5位
            md5Str = md5str.substring(0, 5)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        body.checkvalue = md5Str
        val e: JsonElement = mGson.toJsonTree(body)
        request.data = e.asJsonObject
        request.sign = request.generateSign(priKey)
        val reqStr = JsonObject()
        reqStr.addProperty("head", mGson.toJson(request.head))
        reqStr.addProperty("data", mGson.toJson(request.data))
        reqStr.addProperty("sign", request.sign)

        return Observable.create(QuerySmsSource(this, reqStr))
    }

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
                    val abstractBody = UnifiedOrderAckBody()
                    // Uses the shared host, so this also throws if no instance has set it.
                    abstractBody.cardNo = "74185296307418529630"
                    abstractBody.payParam.addProperty("html", "http://$host")
                    abstractBody.merchantOrderNo = "20181010101010123456789"
                    it.onNext(mGson.toJson(abstractBody))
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

    fun versionCheck(head: Head): Observable<String> {

        val req = Request()
        req.head = head
        req.head.cmdType = "versionCheck"

        val jsonBody = JsonObject()

        // Gives each version check a fresh random request number, so no two posts carry the same
        // data or signature.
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
}
