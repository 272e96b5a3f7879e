package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.MonthCardApplyRefundAckBody
import com.valteren.whpe.qrcode.bean.ack.MonthCardPayAckBody
import com.valteren.whpe.qrcode.bean.ack.MonthCardPullQrCodeAckBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.InfoRegisterFaceBody
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody
import com.valteren.whpe.qrcode.bean.request.LockTicketBody
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody
import com.valteren.whpe.qrcode.bean.request.MTHtmlRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryLineDetailRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNearStationRequestBody
import com.valteren.whpe.qrcode.bean.request.QuerySuggestRequestBody
import com.valteren.whpe.qrcode.bean.request.Request
import com.valteren.whpe.qrcode.bean.request.StudentCardPostBody
import com.valteren.whpe.qrcode.bean.request.StudentCardSettingPostBody

import io.reactivex.Observable

// Builds signed request payloads (head, data, sign) and wraps the matching
// service calls in observables.
class QrcodeRequest {

    /**
     * One Gson instance does two jobs: it turns each body into a tree, and it turns head and data
     * back into the strings placed in the payload.
     */
    internal val mGson = Gson()
    /**
     * This is a var, and it is read at subscription time rather than construction time.
     */
    internal var service = QrcodeService.create()
    private var priKey: String = ""

    /**
     * Every method here follows the same steps. The payload and its sign are built as soon as the
     * method is called, but the service is only called when the returned Observable is subscribed.
     * Each subscription sends the same payload again.
     */
    fun getStudentCardsInfo(head: Head, body: StudentCardPostBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        // This changes the caller's Head object itself. After the call, the caller's head carries
        // "queryInfo", and a Head reused for another method gets its cmdType overwritten there.
        requestHead.head.cmdType = "queryInfo"
        val reqBodyJe = mGson.toJsonTree(body)
        // asJsonObject throws IllegalStateException if the body does not serialize to a JSON
        // object. That exception is thrown from this method directly, not delivered through the
        // Observable.
        requestHead.data = reqBodyJe.asJsonObject
        // generateSign runs only after head and data are in place, so any change to either must
        // come before this line.
        requestHead.sign = requestHead.generateSign(priKey)

        // head and data are added as JSON strings, not nested objects. For example:
        // {"head":"{\"cmdType\":\"queryInfo\",...}","data":"{...}","sign":"..."}.
        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        // service is read inside the lambda, so a replacement assigned before subscription is the
        // one that gets called.
        return Observable.create<Ack> { emitter ->
            service.getStudentCardsInfo(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }


    fun getStudentChargeMoney(head: Head, body: StudentCardSettingPostBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        requestHead.head.cmdType = "faceCardSetting"
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<Ack> { emitter ->
            service.studentChargeMoneyList(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    fun infoRegisterFace(head: Head, body: InfoRegisterFaceBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        requestHead.head.cmdType = "infoRegister"
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<String> { emitter ->
            service.infoRegisterFace(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    fun lineDetail(head: Head, body: QueryLineDetailRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        requestHead.head.cmdType = "lineDetail"
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<String> { emitter ->
            service.lineDetail(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    /**
     * This request is sent through service.customBus, not a lockTicket-named endpoint.
     */
    fun lockTicket(head: Head, body: LockTicketBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head

        // This sets the value on the caller's Head, the same as every other method that sets
        // cmdType.
        requestHead.head.cmdType = "lockTicket"

        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)


        return Observable.create<Ack> { emitter ->
            service.customBus(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    fun meiTuanHtml(head: Head, body: MTHtmlRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        requestHead.head.cmdType = "mtHtmlBackUrl"
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<String> { emitter ->
            service.meiTuanHtml(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    fun message(head: Head, body: QuerySuggestRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        requestHead.head.cmdType = "submitSuggest"
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<String> { emitter ->
            service.message(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    fun messageNew(head: Head, body: QuerySuggestRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        // No cmdType is set here, so the head goes out with whatever cmdType the caller left on
        // it. That may be one written by an earlier call on the same Head.
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<String> { emitter ->
            service.messageNew(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }

    fun monthCardApplyRefund(head: Head, body: MonthCardApplyRefundAckBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        // Both fields are written onto the caller's Head before it is attached. Any cmdType or
        // interfaceType the caller set is replaced.
        head.cmdType = "xxxx"
        head.interfaceType= "xxxx"
        requestHead.head = head

        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head))
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<Ack> { emitter ->
            service.monthCardApplyRefund(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    fun monthCardPay(head: Head, body: MonthCardPayAckBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        // cmdType is not set here, so the caller's value is what gets sent.
        requestHead.head = head

        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)


        return Observable.create<Ack> { emitter ->
            service.monthCardPay(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    fun monthCardPullQrCode(head: Head, body: MonthCardPullQrCodeAckBody): Observable<Ack> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        // cmdType is not set here, so the caller's value is what gets sent.
        requestHead.head = head

        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)


        return Observable.create<Ack> { emitter ->
            service.monthCardPullQrCode(appJsonPayLoad).subscribe({ ack -> emitter.onNext(ack) }, { error -> emitter.onError(error) })
        }
    }

    fun nearStation(head: Head, body: QueryNearStationRequestBody): Observable<String> {
        val appJsonPayLoad = JsonObject()

        val requestHead = Request()

        requestHead.head = head
        // This overwrites the cmdType on the caller's Head before signing.
        requestHead.head.cmdType = "nearby"
        val reqBodyJe = mGson.toJsonTree(body)
        requestHead.data = reqBodyJe.asJsonObject
        requestHead.sign = requestHead.generateSign(priKey)

        appJsonPayLoad.addProperty("head",mGson.toJson(requestHead.head) )
        appJsonPayLoad.addProperty("data", mGson.toJson(requestHead.data))
        appJsonPayLoad.addProperty("sign",requestHead.sign)

        return Observable.create<String> { emitter ->
            service.nearStation(appJsonPayLoad).subscribe({ result -> emitter.onNext(result) }, { error -> emitter.onError(error) })
        }
    }
}
