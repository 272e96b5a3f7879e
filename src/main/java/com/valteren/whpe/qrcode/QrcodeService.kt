/*
 * Declares the server calls as Retrofit methods: each annotation gives a path relative to the base
 * URL of the Retrofit instance that implements the interface, and the return type picks how the
 * reply is read. Every method returns an RxJava Observable that sends its request only when
 * subscribed, and sends it again on each new subscription, so a caller subscribes once per
 * request. Several paths are declared twice, once read as Ack and once as a bare JsonObject, and
 * the caller picks the reading by the method it calls.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app server's endpoints. Each one posts the signed {"head", "data", "sign"} envelope; the
 * return type picks the converter (String: scalars, Ack: Gson, ResponseBody: raw).
 */
interface QrcodeService {
    /**
     * An Ack reply reaches onNext whatever its respCode; only a transport failure, a non-2xx
     * status or a body Gson cannot read goes to onError, so callers must check isSuccess
     * themselves.
     */
    @POST("agreeVoteRoute")
    fun agreeVoteRoute(@Body body: JsonObject): Observable<Ack>

    /**
     * A ResponseBody is handed over unconverted and still open, so whoever consumes it must read
     * and close it to free the connection.
     */
    @POST("applyRefund")
    fun applyRefund(@Body body: JsonObject): Observable<ResponseBody>

    @POST("baseService")
    fun baseService(@Body body: JsonObject): Observable<Ack>

    @POST("bus")
    fun bus(@Body body: JsonObject): Observable<Ack>

    /**
     * Same path and envelope as cardServiceDes; only the reply type differs, so the method called
     * decides whether the reply is read as Ack or left for Des to open.
     */
    @POST("cardService")
    fun cardService(@Body body: JsonObject): Observable<Ack>

    /** The reply's data is the whole reply envelope, DES-encrypted (Des, desKey). */
    @POST("cardService")
    fun cardServiceDes(@Body body: JsonObject): Observable<JsonObject>

    @POST("chargeHistory")
    fun chargeHistory(@Body body: JsonObject): Observable<Ack>

    /** The reply's data is the whole reply envelope, DES-encrypted (Des, desKey). */
    @POST("chargeHistory")
    fun chargeHistoryDes(@Body body: JsonObject): Observable<JsonObject>

    @POST("cpuCard")
    fun cpuCard(@Body body: JsonObject): Observable<Ack>

    /** The reply's data is the whole reply envelope, DES-encrypted (Des, desKey). */
    @POST("cpuCard")
    fun cpuCardDes(@Body body: JsonObject): Observable<JsonObject>

    @POST("customBus")
    fun customBus(@Body body: JsonObject): Observable<Ack>

    /** Sends the order number as it is, with no envelope; the reply is passed on unread. */
    @GET("exportInsurancePolicy")
    fun exportInsurancePolicy(@Query("merchantOrderNo") merchantOrderNo: String): Observable<ResponseBody>

    @POST("faceinfoChange")
    fun faceinfoChange(@Body body: JsonObject): Observable<Ack>

    @POST("faceService")
    fun faceService(@Body body: JsonObject): Observable<Ack>

    @POST("generateRefundWebToken")
    fun generateRefundWebToken(@Body body: JsonObject): Observable<Ack>

    @POST("getMonthCardParam")
    fun getMonthCardParam(@Body body: JsonObject): Observable<Ack>

    @POST("getMonthCardRechargeRecord")
    fun getMonthCardRechargeRecord(@Body body: JsonObject): Observable<Ack>

    @POST("getMonthCardUsageInfo")
    fun getMonthCardUsageInfo(@Body body: JsonObject): Observable<Ack>

    @POST("getNewsTitle")
    fun getNewsTitle(@Body body: JsonObject): Observable<Ack>

    @POST("getRefundRecord")
    fun getRefundRecord(@Body body: JsonObject): Observable<Ack>

    @POST("getStudentCardsInfo")
    fun getStudentCardsInfo(@Body body: JsonObject): Observable<Ack>

    /**
     * String replies arrive as the body text untouched, so the caller must parse the envelope and
     * check respCode itself; a non-2xx status still ends in onError.
     */
    @POST("infoRegisterFace")
    fun infoRegisterFace(@Body body: JsonObject): Observable<String>

    @POST("inviteCode")
    fun inviteCode(@Body body: JsonObject): Observable<Ack>

    @POST("lineDetail")
    fun lineDetail(@Body body: JsonObject): Observable<String>

    @POST("loadQrParam")
    fun loadQrParam(@Body body: JsonObject): Observable<String>

    @POST("login")
    fun login(@Body body: JsonObject): Observable<String>

    @POST("meiTuanHtml")
    fun meiTuanHtml(@Body body: JsonObject): Observable<String>

    @POST("message")
    fun message(@Body body: JsonObject): Observable<String>

    @POST("messageNew")
    fun messageNew(@Body body: JsonObject): Observable<String>

    @POST("monthCardApplyRefund")
    fun monthCardApplyRefund(@Body body: JsonObject): Observable<Ack>

    @POST("monthCardPay")
    fun monthCardPay(@Body body: JsonObject): Observable<Ack>

    @POST("monthCardPullQrCode")
    fun monthCardPullQrCode(@Body body: JsonObject): Observable<Ack>

    @POST("nearStation")
    fun nearStation(@Body body: JsonObject): Observable<String>

    /**
     * news and newsDes, like the cpuCard, chargeHistory and cardService pairs, share one path, so
     * renaming that path means changing both annotations.
     */
    @POST("news")
    fun news(@Body body: JsonObject): Observable<Ack>

    /** The reply's data is the whole reply envelope, DES-encrypted (Des, desKey). */
    @POST("news")
    fun newsDes(@Body body: JsonObject): Observable<JsonObject>

    @POST("pay")
    fun pay(@Body body: JsonObject): Observable<Ack>

    @POST("qrcodeService")
    fun qrcodeService(@Body body: JsonObject): Observable<Ack>

    @POST("queryFaceInfoV2")
    fun queryFaceInfoV2(@Body body: JsonObject): Observable<Ack>

    @POST("queryFoodMealDetail")
    fun queryFoodMealDetail(@Body body: JsonObject): Observable<Ack>

    @POST("queryFoodMealList")
    fun queryFoodMealList(@Body body: JsonObject): Observable<Ack>

    @POST("studentChargeMoneyList")
    fun studentChargeMoneyList(@Body body: JsonObject): Observable<Ack>

    @POST("studentChargeRecord")
    fun studentChargeRecord(@Body body: JsonObject): Observable<Ack>

    @POST("studentChargeRefund")
    fun studentChargeRefund(@Body body: JsonObject): Observable<Ack>

    @POST("suggest")
    fun suggest(@Body body: JsonObject): Observable<Ack>

    @POST("timeBusService")
    fun timeBusService(@Body body: JsonObject): Observable<Ack>

    @POST("unRegisterFace")
    fun unRegisterFace(@Body body: JsonObject): Observable<Ack>
}
