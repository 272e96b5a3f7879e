package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.request.GenerateTicketOrderInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.GetQrcardListBody
import com.valteren.whpe.qrcode.bean.request.GetRefundRecordBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.InitAmountBody
import com.valteren.whpe.qrcode.bean.request.NewsTitleRequstBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceIdCardRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFacePhotoRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceRegisterRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceRequestBody
import com.valteren.whpe.qrcode.bean.request.Request

import io.reactivex.Observable

/**
 * Builds signed requests. Each method puts head and data on a Request, signs it with priKey and
 * wraps the resulting {head, data, sign} json in an Observable.
 */
class QrcodeRequest private constructor(builder: Builder) {
    val baseurl: String
    /**
     * Read here only inside the create lambdas, so it must be assigned before a returned
     * Observable is subscribed. Reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: QrcodeService
    /**
     * Passed to generateSign for every request built here.
     */
    val priKey: String
    private val mGson: Gson

    // 人证核查
    fun faceIdcardCheck(
        head: Head,
        body: QueryFaceIdCardRequestBody
    ): Observable<String> {
        val request = Request()
        request.head = head
        // The cmd type is set before signing, so it is part of the head that generateSign sees and
        // that is sent.
        request.head.setCmdType("idNoUnique")
        val dataElement = mGson.toJsonTree(body)
        // asJsonObject throws IllegalStateException when body does not serialize to a JSON object.
        // That happens for a null body (JsonNull), a list or a plain string, and it is thrown
        // before any request is made.
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        // The sign was computed from head and data as they stood above. A change to either after
        // this point would not be reflected in request.sign.
        request.sign = sign

        val json = JsonObject()
        // head and data are sent as JSON strings, not nested objects, because addProperty receives
        // the toJson output. An empty data object goes out as "data":"{}".
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        // The request is fully built and signed at call time. FaceIdcardCheckSubscribe receives
        // this instance and the finished json.
        return Observable.create(FaceIdcardCheckSubscribe(this, json))
    }

    //图片可用性检测
    fun facePhotoCheck(
        head: Head,
        body: QueryFacePhotoRequestBody
    ): Observable<String> {
        val request = Request()
        request.head = head
        request.head.setCmdType("personImageEnable")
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

        return Observable.create(FacePhotoCheckSubscribe(this, json))
    }

    //人脸注册
    fun faceRegister(
        head: Head,
        body: QueryFaceRegisterRequestBody
    ): Observable<String> {
        val request = Request()
        request.head = head
        request.head.setCmdType("register")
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

        return Observable.create(FaceRegisterSubscribe(this, json))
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
        val request = Request()
        request.head = head
        request.head.setCmdType("queryRegister")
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
        val request = Request()
        request.head = head
        request.head.setCmdType("generateTicketOrderInfo")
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

    /**
     * getCardAmountSetting, getMailAddress and getRealNameRecord all go through
     * service.cardService. They differ only in cmd type: "cardAmountSetting", "address" and
     * "queryCardRealName".
     */
    fun getCardAmountSetting(
        head: Head,
        body: InitAmountBody
    ): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.setCmdType("cardAmountSetting")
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

        // Observable.create defers the call. service.cardService runs once per subscription, not
        // when this method returns, and every subscriber reuses the json and sign built above.
        return Observable.create { subscribe ->
            service.cardService(json)
                .subscribe(
                    GetCardAmountSettingOnNext(subscribe),
                    GetCardAmountSettingOnError(subscribe)
                )
        }
    }

    fun getMailAddress(
        head: Head,
        body: Any
    ): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.setCmdType("address")

        val dataElement = mGson.toJsonTree(body)
        // body is Any here, so asJsonObject is the only shape check. Passing a collection or a
        // primitive fails at this line.
        val dataObject = dataElement.asJsonObject
        request.data = dataObject
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create { subscribe ->
            service.cardService(json)
                .subscribe(
                    GetMailAddressOnNext(subscribe),
                    GetMailAddressOnError(subscribe)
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
        val request = Request()
        request.head = head
        // No cmd type is set here and data is an empty object, so head is signed and sent with
        // whatever cmd type the caller already gave it.
        request.data = JsonObject()
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create{ subscribe ->
            service.getMonthCardParam(json)
                .subscribe(
                    GetMonthCardParamOnNext (subscribe),
                    GetMonthCardParamOnError(subscribe)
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
        val request = Request()
        request.head = head
        // As in getMonthCardParam, no cmd type is set and data is an empty object.
        request.data = JsonObject()
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create{ subscribe ->
            service.getMonthCardRechargeRecord(json)
                .subscribe(
                    GetMonthCardRechargeRecordOnNext (subscribe),
                    GetMonthCardRechargeRecordOnError(subscribe)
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
        val request = Request()
        request.head = head
        // No cmd type is set and data is an empty object. The endpoint is chosen by
        // service.getMonthCardUsageInfo.
        request.data = JsonObject()
        //生成签名字符串
        val sign = request.generateSign(priKey)
        request.sign = sign

        val json = JsonObject()
        json.addProperty("head", mGson.toJson(request.head))
        json.addProperty("data", mGson.toJson(request.data))
        json.addProperty("sign", request.sign)

        return Observable.create{ subscribe ->
            service.getMonthCardUsageInfo(json)
                .subscribe(
                    GetMonthCardUsageInfoOnNext (subscribe),
                    GetMonthCardUsageInfoOnError(subscribe)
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
        val request = Request()
        request.head = head
        // The cmd type is "queryNewSpace", and the request is sent through service.getNewsTitle
        // rather than cardService.
        request.head.setCmdType("queryNewSpace")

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
            service.getNewsTitle(json)
                .subscribe(
                    GetNewsTitleOnNext(subscribe),
                    GetNewsTitleOnError(subscribe)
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
        val request = Request()
        request.head = head
        request.head.setCmdType("qrcardTypeList")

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
        val request = Request()
        request.head = head
        request.head.setCmdType("queryCardRealName")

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
            service.cardService(json)
                .subscribe(
                    GetRealNameRecordOnNext   (subscribe),
                    GetRealNameRecordOnError(subscribe)
                )
        }
    }

}
