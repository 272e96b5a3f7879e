/*
 * On each subscription, sends the stored JSON to service.chargeHistory; passing this source lets
 * ChargeHistoryAckConsumer serialize the reply to a JSON string before emitting it.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ChargeHistorySource(val request: QrcodeRequest, private val jsonObject: JsonObject)
    : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {

        request.service.chargeHistory(jsonObject)
            .subscribe(ChargeHistoryAckConsumer(this, emitter), ChargeHistoryErrorConsumer(emitter))

    }
}
