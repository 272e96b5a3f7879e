package com.valteren.whpe.qrcode

import com.google.gson.GsonBuilder
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.CardAmountCircleExceptionRotationAckBody
import com.valteren.whpe.qrcode.bean.request.AgreeVoteRouteBody
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeV2RequestBody
import com.valteren.whpe.qrcode.bean.request.ApplyRefundBody
import com.valteren.whpe.qrcode.bean.request.ApplySupplementRequestBody
import com.valteren.whpe.qrcode.bean.request.BindCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.BindUnBindPayWayRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleExceptionRotationRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleRequestBody
import com.valteren.whpe.qrcode.bean.request.CardCarefulRequestBody
import com.valteren.whpe.qrcode.bean.request.CardNewApplyRequstBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.HeadWithoutEmptyStringTypeAdapter
import com.valteren.whpe.qrcode.bean.request.Request
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// Signs requests and sends them to the QR code server, returning the results as observables.
class QrcodeRequest private constructor(baseurl: String, priKey: String) {

    fun agreeVoteRoute(head: Head, body: AgreeVoteRouteBody): Observable<Ack> {
        val request = Request()
        request.head = head
        // This overwrites cmdType on the caller's Head object. It is set before generateSign so
        // the value is in place when the sign is computed; moving it after would leave the sign
        // computed without it.
        request.head.cmdType = "agreeVoteRoute"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        // Head and data are sent as JSON strings nested inside the envelope, not as nested
        // objects.
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        // Nothing is sent until subscription, and each subscriber triggers a new call. The
        // observable emits one item and never calls onComplete or onError, so take the first item
        // rather than waiting for completion.
        return Observable.create<Ack> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> agreeVoteRoute response = $json")
                        emitter.onNext(mGson.fromJson(json, Ack::class.java))
                    }, {
                        println("--> agreeVoteRoute response = ${it.message}")
                        // A failed call still emits a default Ack, so callers can only tell
                        // failure apart by its field values.
                        emitter.onNext(Ack())
                    })
        }
    }

    fun applyQrCardV2(head: Head, body: ApplyQrcodeV2RequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "openQrCardV2"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        // Same stub as applyQrCard: the result is "{}" and no network call is made.
        if (FORTEST) {
            return Observable.create { emitter ->
                emitter.onNext(mGson.toJson(Any()))
            }
        } else {
            return Observable.create<String> { emitter ->
                service.customBus(temp)
                        .subscribe({ result ->
                            val json = result.string()
                            println("--> QrcodeV2 response = $json")
                            // The response is wrapped as a quoted JSON string, the same as in
                            // applyQrCard.
                            emitter.onNext(mGson.toJson(json))
                        }, { t ->
                            emitter.onNext(t.message.toString())
                        })
            }
        }
    }

    fun applySupplement(head: Head, body: ApplySupplementRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        // This uses the same cmdType as cardAmountCircleRequest but is routed through customBus
        // instead of cpuCard.
        request.head.cmdType = "cpuSupplement"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        // This prints the whole envelope, sign included, before sending.
        println("--> request = ${mGson.toJson(temp)}")
        return Observable.create<String> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> Qrcode response = $json")
                        emitter.onNext(mGson.toJson(json))
                    }, { t ->
                        emitter.onNext(t.message.toString())
                    })
        }
    }

    fun bindCode(head: Head, body: BindCodeRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "bindingCode"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<String> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> Qrcode response = $json")
                        emitter.onNext(mGson.toJson(json))
                    }, { t ->
                        emitter.onNext(t.message.toString())
                    })
        }
    }

    fun bindOrUnbindPayWay(head: Head, body: BindUnBindPayWayRequestBody): Observable<String> {
        val request = Request()
        request.head = head
        request.head.cmdType = "operateUserPayWay"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<String> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> Qrcode response = $json")
                        emitter.onNext(mGson.toJson(json))
                    }, { t ->
                        emitter.onNext(t.message.toString())
                    })
        }
    }

    /**
     * On failure this emits an empty CardAmountCircleExceptionRotationAckBody rather than an
     * error. The underlying message is dropped and nothing is logged.
     */
    fun cardAmountCircleExceptionRatation(head: Head, body: CardAmountCircleExceptionRotationRequestBody): Observable<CardAmountCircleExceptionRotationAckBody> {
        val request = Request()
        request.head = head
        request.head.cmdType = "cpuExceptionBack"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<CardAmountCircleExceptionRotationAckBody> { emitter ->
            service.customBus(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> Qrcode response = $json")
                        emitter.onNext(mGson.fromJson(json, CardAmountCircleExceptionRotationAckBody::class.java))
                    }, { t ->
                        emitter.onNext(CardAmountCircleExceptionRotationAckBody())
                    })
        }
    }

    fun cardAmountCircleRequest(head: Head, body: CardAmountCircleRequestBody): Observable<Ack> {
        val request = Request()
        request.head = head
        // This is sent to the cpuCard endpoint, while applySupplement sends the same cmdType
        // through customBus.
        request.head.cmdType = "cpuSupplement"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<Ack> { emitter ->
            service.cpuCard(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> CardAmountCircleRotationRequest response = $json")
                        emitter.onNext(mGson.fromJson(json, Ack::class.java))
                    }, {
                        println("--> CardAmountCircleRotationRequest response = ${it.message}")
                        emitter.onNext(Ack())
                    })
        }
    }

    /**
     * This goes to the cardService endpoint. As with the other Ack calls, failure yields a default
     * Ack after logging the message.
     */
    fun cardNewApply(head: Head, body: CardNewApplyRequstBody): Observable<Ack> {
        val request = Request()
        request.head = head
        request.head.cmdType = "cardNewApply"
        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign(priKey)
        val temp = com.google.gson.JsonObject()
        temp.addProperty("head", mGson.toJson(request.head))
        temp.addProperty("data", mGson.toJson(request.data))
        temp.addProperty("sign", request.sign)
        return Observable.create<Ack> { emitter ->
            service.cardService(temp)
                    .subscribe({ result ->
                        val json = result.string()
                        println("--> CardNewApplyRequest response = $json")
                        emitter.onNext(mGson.fromJson(json, Ack::class.java))
                    }, {
                        println("--> CardNewApplyRequest response = ${it.message}")
                        emitter.onNext(Ack())
                    })
        }
    }

}
