/*
 * When subscribed, sends jsonObject to the service's studentChargeRefund call and subscribes to
 * the response. StudentChargeRefundSuccess receives this object for its request's Gson,
 * StudentChargeRefundError covers failures, and both emit through the same emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class StudentChargeRefundSubscribe(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service
                .studentChargeRefund(jsonObject)
                .subscribe(StudentChargeRefundSuccess(this, emitter), StudentChargeRefundError(emitter))
    }
}
