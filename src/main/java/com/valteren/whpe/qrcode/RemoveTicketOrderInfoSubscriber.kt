/*
 * Runs the remove-ticket-order call when an Observable built from this source is subscribed,
 * sending the stored JsonObject through request.service.bus.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class RemoveTicketOrderInfoSubscriber(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<Any> {


    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Each subscription issues a fresh bus call. Passing this lets the success consumer reach
        // request.mGson to serialize the Ack.
        request.service.bus(jsonObject).subscribe(
            RemoveTicketOrderInfoSuccessConsumer(
                this,
                emitter
            ), RemoveTicketOrderInfoErrorConsumer(
                emitter
            )
        )
    }

}
