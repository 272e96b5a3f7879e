package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.ConsumeDetailAckBody
import com.valteren.whpe.qrcode.bean.ack.ConsumeItem
import com.valteren.whpe.qrcode.bean.ack.TradeItem
import com.valteren.whpe.qrcode.bean.request.BleChargeAckCallbackRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleConfirmRequestBody
import com.valteren.whpe.qrcode.bean.request.ChangeFaceInfoBody
import com.valteren.whpe.qrcode.bean.request.CheckRealNameReqBody
import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody
import com.valteren.whpe.qrcode.bean.request.ConsumeRecordRequestBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.NewCardRefundBody
import com.valteren.whpe.qrcode.bean.request.QueryChargeRecordBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceBindRequestBody
import com.valteren.whpe.qrcode.bean.request.Request

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.ResponseBody

/**
 * Builds a signed head/data/sign envelope for each command and wraps the service call in an
 * Observable. mGson and priKey are read as soon as a method is called, so they must be set before
 * then or the lateinit access throws; service is needed only once the result is subscribed to.
 */
class QrcodeRequest{
    lateinit var service: QrcodeService
    internal lateinit var mGson: Gson
    private lateinit var  priKey:String

    fun cardNewApplyRefund(head: Head, body: NewCardRefundBody): Observable<Ack>{
        val request = Request()
        request.head = head
        request.head.cmdType = "cardNewApplyRefund"
        request.data = mGson.toJsonTree(body).asJsonObject
        // Sign only after head and data are assigned, so the signature is taken from the request
        // in its final form.
        request.sign = request.generateSign(priKey)

        // The envelope stores head and data as JSON text rather than nested objects, e.g.
        // {"head":"{\"cmdType\":\"cardNewApplyRefund\",...}","data":"{...}","sign":"..."}, with
        // sign beside them as a plain string.
        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        // Nothing is sent until subscription, and each subscriber sends the same prebuilt, already
        // signed envelope again.
        return Observable.create(
            object:ObservableOnSubscribe<Ack>{
                override fun subscribe(emitter: ObservableEmitter<Ack>) {
                    service.cardService(reqJsonObj)
                        .subscribe(cardNewApplyRefundOnNext(emitter),
                            cardNewApplyRefundOnError(emitter))
                }
            }
    )
    }

    fun cardType(head: Head, body: Any): Observable<Ack>{
        val request = Request()
        request.head = head
        request.head.cmdType = "cardType"
        // body may be of any type, but toJsonTree(...).asJsonObject throws IllegalStateException
        // unless it serializes to a JSON object. A string, number or list therefore fails here,
        // before anything is sent.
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
                        .subscribe(cardTypeOnNext(emitter),
                            cardTypeOnError(emitter))
                }
            }
        )
    }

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

        return Observable.create(changeFaceInfoSubscribe(this, reqJsonObj))
    }

    fun chargeHistory(head: Head, body: QueryChargeRecordBody): Observable<String>{
        val request = Request()
        // apply writes cmdType into the caller's Head, so the same Head reused elsewhere carries
        // "entityChargeHistory" until overwritten.
        request.head = head
            .apply { this.cmdType = "entityChargeHistory"  }
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(chargeHistorySubscribe(this, reqJsonObj))
    }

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
                        .subscribe(chargeResultCallBackOnNext(emitter),
                            chargeResultCallBackOnError(emitter))
                }
            })
    }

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
                        .subscribe(checkRealNameOnNext(emitter),
                            checkRealNameOnError(emitter))
                }
            }
        )
    }

    fun chooseCarNumber(head: Head, interfaceVersion:Int): Observable<Ack>{
        val request = Request()
        request.head = head
        request.head.cmdType = "chooseCarNumber"
        // Data is built by hand and holds only the version, e.g. {"interfaceVersion":2}.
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
                        .subscribe(chooseCarNumberOnNext(emitter),
                            chooseCarNumberOnError(emitter))
                }
            }
        )
    }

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
                        .subscribe(chooseCarTypeOnNext(emitter),
                            chooseCarTypeOnError(emitter))
                }
            }
        )
    }

    fun consumeRecord(head: Head, body: ConsumeRecordRequestBody): Observable<String>{
        val request = Request()
        request.head = head.apply { this.cmdType = "consumeRecord" }
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(consumeRecordSubscribe(this, reqJsonObj))
    }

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
                        .subscribe(cpuAmountCircleConfirmOnNext(emitter),
                            cpuAmountCircleConfirmOnError(emitter))
                }
            }
        )
    }

    /**
     * No signed envelope is built for this call; the order number goes to the service as it is and
     * the raw ResponseBody is passed on.
     */
    fun exportInsurancePolicy(merchantOrderNo: String):Observable<ResponseBody>{
        return Observable.create(
            object:ObservableOnSubscribe<ResponseBody>{
                override fun subscribe(emitter: ObservableEmitter<ResponseBody>) {
                    service.exportInsurancePolicy(merchantOrderNo)
                        .subscribe(exportInsurancePolicyOnNext(emitter),
                            exportInsurancePolicyOnError(emitter))
                }
            }
        )
    }

    fun faceBind(head: Head, body: QueryFaceBindRequestBody): Observable<String> {
        val request = Request()
        request.head = head.apply { this.cmdType = "bindCard" }
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val reqJsonObj = JsonObject()
        reqJsonObj.addProperty("head", mGson.toJson(request.head))
        reqJsonObj.addProperty("data", mGson.toJson(request.data))
        reqJsonObj.addProperty("sign", request.sign)

        return Observable.create(faceBindSubscribe(this, reqJsonObj))
    }

    /**
     * Switches consumeDetailQuery to canned data; being private, it can be changed only from
     * inside this class.
     */
    private var FORTEST = false

}
