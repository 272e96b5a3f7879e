package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FacetotalSubscribe(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<String> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Each subscriber triggers a new faceService call; its result and any error are forwarded
        // to emitter.
        request.service
            .faceService(jsonObject)
            .subscribe(FacetotalSuccess(this, emitter), FacetotalError(emitter))
    }
}
