/*
 * Turns a pay-way bind or unbind call into an Observable source that starts the call once per
 * subscription.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class BindOrUnbindPayWaySource(val request: QrcodeRequest, private val jsonObject: JsonObject)
    : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {

        // Casts the emitter to a String emitter, the type QrcodeRequest's success and error
        // callbacks are built with.
        request.service.pay(jsonObject)
            .subscribe(QrcodeRequest.BindOrUnbindPayWaySuccess(request, emitter as ObservableEmitter<String>), QrcodeRequest.BindOrUnbindPayWayError(emitter as ObservableEmitter<String>))
    }
}
