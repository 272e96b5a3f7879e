package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody
import com.valteren.whpe.qrcode.bean.ack.PullQrcodeAckBody
import com.valteren.whpe.qrcode.bean.request.CarefulRecordPostBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.NewCardRequestBody
import com.valteren.whpe.qrcode.bean.request.PlatfromUserSyncRequestBody
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody
import com.valteren.whpe.qrcode.bean.request.PullQrcodeV2RequestBody
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryV2RequestBody
import com.valteren.whpe.qrcode.bean.request.QueryBindingCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryBusLinePageRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryCardCarefulRequestBody
import com.valteren.whpe.qrcode.bean.request.Request

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.net.SocketTimeoutException

// Request methods that build a signed request (head, data, sign) and return the
// service call as an Observable, for cards, bus lines and QR codes.
class QrcodeRequest {

    /**
     * When true, the pull and card-info methods answer locally and never use the service.
     */
    private var FORTEST: Boolean = false
    private var priKey: String = ""

    val mGson: Gson = Gson()
    /**
     * The methods that call service read it only inside the subscribe lambda. It must be assigned
     * before a returned Observable is subscribed, not before the request is built.
     */
    lateinit var service: QrcodeService

    fun newCard(
        head: Head,
        body: NewCardRequestBody
    ): Observable<String> {
        val request: Request = Request()
        // head is stored by reference, so setting cmdType on the next line also changes the
        // caller's Head. Every method overwrites cmdType before signing, so one Head can be passed
        // to several calls in turn.
        request.head = head
        request.head.cmdType = "newCardApply"
        request.data = mGson.toJsonTree(body).asJsonObject
        // generateSign runs only after cmdType and data are set on the request. Any change to the
        // head or data must come before this line.
        request.sign = request.generateSign(priKey)

        // The sent body holds head and data as JSON-encoded strings, not nested objects, next to
        // the sign string.
        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        // Nothing is sent when this method returns. Each subscription runs the subscribe class
        // with this same body and sign.
        val observable = Observable.create(NewCardSubscribe(body))
        return observable
    }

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
        val observable = Observable.create(PlatfromLoginSubscribe(body))
        return observable
    }

    /**
     * This uses the pullQrCodeV2 command with the V2 body. In test mode it returns the same canned
     * payload as pullQrcode.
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
        // The test branch skips the network. It emits the fixed answer once and never signals
        // completion.
        if (FORTEST) {
            var answer: PullQrcodeAckBody = PullQrcodeAckBody()
            answer.qrData =
                "80020810000000000000011000000000000000000110000001100000010100050000F8410BABB61F04CE4E2636CDC8D537791309DC98338C52BDA309A4EBDA444B912030123101200101001FBAA596B117344870418AE00C3AFA0BC43F5602E406259EA94F96DD2D7C734E4275D91DB83F5AB56271404EF50322BB7592FBCDD74BBD0FBFCCC08898CE94994A911A2300A177C6FBF2C9F01390A5ED8325716B5AAA8C893D4BDC459EB4623A9C4A309AEC60FE28082A9CA68D16C3FB5BD6DC7F7DEED7BAE6A948DA9A3374E5D74C4B68E9"
            val observable = Observable.create(ObservableOnSubscribe<String> {
                it.onNext(mGson.toJson(answer))
            })
            return observable
        } else {

            val observable = Observable.create(PullQrCodeV2Subscribe(body))
            return observable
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
        // Failures are turned into an Ack passed to onNext, so subscribers never receive onError.
        // Completion is never signalled, after success or failure.
        val observable = Observable.create(ObservableOnSubscribe<Ack> {
            // The Disposable returned by this inner subscribe is not kept. Disposing the returned
            // Observable does not stop the service call.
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
        return observable
    }


    /**
     * body must serialize to a JSON object. A null, string, number or list makes asJsonObject
     * throw IllegalStateException here, before any Observable is created.
     */
    fun querryCardChargeHistory(head: Head, body: Any): Observable<Ack> {
        val request: Request = Request()
        request.head = head
        // This sends the same command as querryCardCarefulHistory, and the error mapping matches.
        // Only the declared body type differs.
        request.head.cmdType = "entityChargeHistory"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)

        val body: JsonObject = JsonObject()
        body.addProperty("head", mGson.toJson(request.head))
        body.addProperty("data", mGson.toJson(request.data))
        body.addProperty("sign", request.sign)
        val observable = Observable.create(ObservableOnSubscribe<Ack> {
            service.chargeHistory(body)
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
        return observable

    }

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
        val observable = Observable.create(QueryBindingCodeSubscribe(body))
        return observable

    }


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

        val observable = Observable.create(QueryBusLineSubscribe(body))
        return observable

    }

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
            val observable = Observable.create(ObservableOnSubscribe<String> {
                // Same as queryCardInfo: the test answer is the string "{}".
                it.onNext(mGson.toJson(Any()))
            })
            return observable
        } else {
            val observable = Observable.create(QueryCardInfoV2Subscribe(body))
            return observable
        }
    }

    /**
     * As with querryCardChargeHistory, body must serialize to a JSON object, or building the
     * request throws.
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
        val observable = Observable.create(ObservableOnSubscribe<Ack> {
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
        return observable

    }

}
