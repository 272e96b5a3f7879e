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

    @POST("cardService")
    fun cardService(@Body body: JsonObject): Observable<Ack>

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

    @POST("pay")
    fun pay(@Body body: JsonObject): Observable<Ack>

    @POST("qrcodeService")
    fun qrcodeService(@Body body: JsonObject): Observable<Ack>
}
