/*
 * When subscribed, sends jsonObject through request.service.bus, then routes the Ack to
 * GenerateTicketOrderInfoSuccess and failures to GenerateTicketOrderInfoError.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class GenerateTicketOrderInfoSubscribe(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<String> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Each subscription makes its own bus call, and this is passed so the success handler can
        // reach request.mGson.
        request.service
            .bus(jsonObject)
            .subscribe(GenerateTicketOrderInfoSuccess(this, emitter), GenerateTicketOrderInfoError(emitter))
    }
}
