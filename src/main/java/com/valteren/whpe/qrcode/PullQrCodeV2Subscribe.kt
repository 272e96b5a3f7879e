/*
 * Bridges qrcodeService into an outer Observable: each subscription posts jsonObject and the
 * consumers push JSON strings or errors onto the emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class PullQrCodeV2Subscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.qrcodeService(jsonObject)
            .subscribe(PullQrCodeV2AckConsumer(request, emitter), PullQrCodeV2ErrorConsumer(emitter))
    }
}
