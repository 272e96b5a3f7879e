/*
 * Starts the exception-rotation request on each subscription by sending the stored JSON to
 * service.cpuCard, and wires its result to the paired ack and error consumers.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CardAmountCircleExceptionRotationSource(val request: QrcodeRequest, private val jsonObject: JsonObject)
    : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {

        request.service.cpuCard(jsonObject)
            .subscribe(CardAmountCircleExceptionRotationAckConsumer(this, emitter),
                CardAmountCircleExceptionRotationErrorConsumer(emitter))
    }
}
