/*
 * Runs the refund call when an Observable built from this source is subscribed, sending the stored
 * JsonObject through request.service.pay.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class RefundSubscriber(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Each subscription starts its own pay call. Success emits the Ack as a JSON string, and
        // failures go to RefundErrorConsumer.
        request.service.pay(jsonObject).subscribe(
            RefundSuccessConsumer(
                this,
                emitter
            ), RefundErrorConsumer(
                emitter
            )
        )
    }

}
