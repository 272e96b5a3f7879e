/*
 * Bridges cardService into an outer Observable: each subscription posts jsonObject and feeds
 * results and errors into one emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class NewCardSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.cardService(jsonObject)
            .subscribe(NewCardAckConsumer(request, emitter), NewCardErrorConsumer(emitter))
    }
}
