/*
 * Bridges baseService into an outer Observable: each subscription sends jsonObject, and the login
 * consumers push the typed body or error onto the emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class PlatfromLoginSubscribe constructor(private val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.baseService(jsonObject)
            .subscribe(PlatfromLoginAckConsumer(request, emitter), PlatfromLoginErrorConsumer(emitter))
    }
}
