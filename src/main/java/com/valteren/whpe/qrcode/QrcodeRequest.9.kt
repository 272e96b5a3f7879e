package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.request.FoodOrderSubmitOrderBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.QuerySearchRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryStationDetailRequestBody
import com.valteren.whpe.qrcode.bean.request.RefundRequestBody
import com.valteren.whpe.qrcode.bean.request.RefundTicketBody
import com.valteren.whpe.qrcode.bean.request.RemoveTicketOrderInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.Request
import com.valteren.whpe.qrcode.bean.request.SearchStationOrRouteBody
import com.valteren.whpe.qrcode.bean.request.ShowTicketBody
import com.valteren.whpe.qrcode.bean.request.StudentCardPostBody
import com.valteren.whpe.qrcode.bean.request.StudentCardRefundBody
import com.valteren.whpe.qrcode.bean.request.SupplementResultConfirmRequestBody
import com.valteren.whpe.qrcode.bean.request.TeamOrderBody
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Builds a signed envelope of head, data and sign for each cmdType and sends it through service.
 * Every method here changes the Head it is given.
 */
class QrcodeRequest {
    fun refund(head: Head, body: RefundRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            // Head is not copied: the caller's object gets this cmdType. A Head shared across
            // calls keeps whichever cmdType was set last.
            this.head.cmdType = "rebackDeposit"
            // Gson leaves out null fields by default, so unset fields of the body are absent from
            // data rather than sent as null.
            val data = mGson.toJsonTree(body).asJsonObject
            this.data = data
            // Keep this after the head and data assignments so the signature is taken with cmdType
            // and data already set on request.
            val sing = generateSign(priKey)
            this.sign = sing
        }
        // head and data go in as JSON strings, not nested objects. For example, data {"id":3} is
        // sent as "data":"{\"id\":3}". sign is added as given.
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        // content and sign are fixed when refund is called. Subscribing again resends the same
        // signed content instead of building a new one.
        return Observable.create(RefundSubscribe(this,content))
    }

    fun refundTicket(head: Head, body: RefundTicketBody): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "refundTicket"
            val data = mGson.toJsonTree(body).asJsonObject
            this.data = data
            val sing = generateSign(priKey)
            this.sign = sing
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(object : ObservableOnSubscribe<Ack>{
            // service is read only here, at subscription time. Each subscription makes a new
            // customBus call with the same content.
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.customBus(content)
                    .subscribe(RefundTicketNext(emitter), RefundTicketError(emitter))
            }
        })
    }

    fun removeTicketOrderInfo(head: Head, body: RemoveTicketOrderInfoRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "removeTicketOrderInfo"
            val data = mGson.toJsonTree(body).asJsonObject
            this.data = data
            val sing = generateSign(priKey)
            this.sign = sing
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(RemoveTicketOrderInfoSubscribe(this, content))
    }

    lateinit var baseurl:String
    /**
     * This is read as soon as any request method runs. It must be set first, or Kotlin throws
     * UninitializedPropertyAccessException before an Observable is returned.
     */
    lateinit var priKey: String
    /**
     * In the inline ObservableOnSubscribe blocks this is read only on subscribe. It may still be
     * unset when the Observable is created, but it must be set before subscription.
     */
    internal lateinit var service:QrcodeService
    /**
     * A single Gson instance serializes every body, head and data in this class.
     */
    private val mGson = Gson()

    fun searchStation(head: Head, body: SearchStationOrRouteBody):Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "searchStation"
            this.data = mGson.toJsonTree(body).asJsonObject
            val sign = generateSign(priKey)
            this.sign = sign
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
                    .subscribe(SearchStationNext(emitter), SearchStationError(emitter))
            }
        })
    }

    fun showTicket(head: Head, body:ShowTicketBody): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "showTicket"
            this.data = mGson.toJsonTree(body).asJsonObject
            val sing = generateSign(priKey)
            this.sign = sing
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
                        .subscribe(ShowTicketNext(emitter), ShowTicketError(emitter))
            }
        })
    }

    fun stationDetail(head: Head, body: QueryStationDetailRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "stationDetail"
            this.data = mGson.toJsonTree(body).asJsonObject
            val sign = generateSign(priKey)
            this.sign = sign
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(StationDetailSubscribe(this, content))
    }

    fun stationOrLineSearch(head: Head, body:QuerySearchRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "search"
            this.data = mGson.toJsonTree(body).asJsonObject
            val sign = generateSign(priKey)
            this.sign = sign
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(StationOrLineSearchSubscribe(this, content))
    }

    fun studentChargeRecord(head: Head, body: StudentCardPostBody): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "rechargeRecord"
            this.data = mGson.toJsonTree(body).asJsonObject
            val sign = generateSign(priKey)
            this.sign = sign
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(object :ObservableOnSubscribe<Ack>{
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                // Student card calls go through studentChargeRecord rather than customBus.
                service.studentChargeRecord(content)
                        .subscribe(StudentChargeRecordNext(emitter), StudentChargeRecordError(emitter))
            }
        })
    }

    fun studentChargerefund(head: Head, body: StudentCardRefundBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "refundOrder"
            this.data = mGson.toJsonTree(body).asJsonObject
            val sign = generateSign(priKey)
            this.sign = sign
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(StudentChargeRefundSubscribe(this, content))
    }

    /**
     * This sends through the same service.studentChargeRecord call as studentChargeRecord. Only
     * the cmdType "byCarRecord" and the Next/Error handlers differ.
     */
    fun studentRideRecord(head: Head, body: StudentCardPostBody): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "byCarRecord"
            this.data = mGson.toJsonTree(body).asJsonObject
            val sign = generateSign(priKey)
            this.sign = sign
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
                    .subscribe(StudentRideRecordNext(emitter), StudentRideRecordError(emitter))
            }
        })
    }

    fun submitMealOrder(head: Head, body: FoodOrderSubmitOrderBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "submitMealOrder"
            this.data = mGson.toJsonTree(body).asJsonObject
            val sing = generateSign(priKey)
            this.sign = sing
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        return Observable.create(SubmitMealOrderSubscribe(this,content))
    }

    fun supplementResultConfirm(head: Head, body: SupplementResultConfirmRequestBody): Observable<String>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "cpuResultMakeSure"
            val data = mGson.toJsonTree(body).asJsonObject
            this.data = data
            val sing = generateSign(priKey)
            this.sign = sing
        }
        val content = JsonObject()
        with(content){
            addProperty("head", mGson.toJson(request.head))
            addProperty("data", mGson.toJson(request.data))
            addProperty("sign", request.sign)
        }
        // The printed text is the whole envelope, including sign, exactly as it will be sent.
        println("--> request = ${mGson.toJson(content)}")
        return Observable.create(SupplementResultConfirmSubscribe(this,content))
    }

    fun teamOrder(head: Head, body:TeamOrderBody): Observable<Ack>{
        val request = Request()
        with(request) {
            this.head = head
            this.head.cmdType = "teamOrder"
            val data = mGson.toJsonTree(body).asJsonObject
            this.data = data
            val sing = generateSign(priKey)
            this.sign = sing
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
                        .subscribe(TeamOrderNext(emitter),TeamOrderError(emitter))
            }
        })
    }

    /**
     * There is no body class here. data is built by hand from the two arguments.
     */
    fun teamOrderDelete(head: Head, interfaceVersion: Int, id:Int): Observable<Ack>{
        val request = Request()
        with(request){
            this.head = head
            this.head.cmdType = "teamOrderDelete"
            // This content exists only inside the with block and becomes data. The outer content
            // below is a separate envelope object. For example, interfaceVersion 2 and id 7 give
            // data {"interfaceVersion":2,"id":7}.
            val content = JsonObject().apply {
                addProperty("interfaceVersion",interfaceVersion)
                addProperty("id", id)
            }
            this.data = content
            val sing = generateSign(priKey)
            this.sign = sing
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
                   .subscribe(TeamOrderDeleteNext(emitter), TeamOrderDeleteError(emitter))
           }
       })
    }
}
