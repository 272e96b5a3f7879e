/*
 * Bridges qrcodeService into an outer Observable: every subscription sends jsonObject and routes
 * JSON results and errors to one emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class PullQrcodeSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.qrcodeService(jsonObject)
            .subscribe(PullQrcodeAckConsumer(request, emitter), PullQrcodeErrorConsumer(emitter))
    }
}
