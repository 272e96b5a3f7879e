package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app server's endpoints. Each one posts the signed {"head", "data", "sign"} envelope; the
 * return type picks the converter (String: scalars, Ack: Gson, ResponseBody: raw).
 */
interface QrcodeService {
    @POST("agreeVoteRoute")
    fun agreeVoteRoute(@Body body: JsonObject): Observable<Ack>

    @POST("applyRefund")
    fun applyRefund(@Body body: JsonObject): Observable<ResponseBody>

    @POST("baseService")
    fun baseService(@Body body: JsonObject): Observable<Ack>

    @POST("bus")
    fun bus(@Body body: JsonObject): Observable<Ack>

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

    /** The reply's data is the whole reply envelope, DES-encrypted (Des, desKey). */
    @POST("cpuCard")
    fun cpuCardDes(@Body body: JsonObject): Observable<JsonObject>

    @POST("customBus")
    fun customBus(@Body body: JsonObject): Observable<Ack>

    @POST("generateRefundWebToken")
    fun generateRefundWebToken(@Body body: JsonObject): Observable<Ack>

    @POST("getRefundRecord")
    fun getRefundRecord(@Body body: JsonObject): Observable<Ack>

    @POST("inviteCode")
    fun inviteCode(@Body body: JsonObject): Observable<Ack>

    @POST("loadQrParam")
    fun loadQrParam(@Body body: JsonObject): Observable<String>

    @POST("login")
    fun login(@Body body: JsonObject): Observable<String>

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

    @POST("studentChargeRecord")
    fun studentChargeRecord(@Body body: JsonObject): Observable<Ack>

    @POST("studentChargeRefund")
    fun studentChargeRefund(@Body body: JsonObject): Observable<Ack>

    @POST("timeBusService")
    fun timeBusService(@Body body: JsonObject): Observable<Ack>

    @POST("unRegisterFace")
    fun unRegisterFace(@Body body: JsonObject): Observable<Ack>
}
