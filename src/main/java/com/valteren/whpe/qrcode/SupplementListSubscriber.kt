/*
 * Runs the supplement-list query when an Observable built from this source is subscribed, sending
 * the stored JsonObject through request.service.cardService.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SupplementListSubscriber(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Success handling goes to QuerySupplementListOnSuccess, which receives this subscriber
        // and the emitter. Failures go to SupplementListErrorConsumer.
        request.service.cardService(jsonObject).subscribe(
            QuerySupplementListOnSuccess<Any>(
                this,
                emitter
            ), SupplementListErrorConsumer(
                emitter
            )
        )
    }
}
