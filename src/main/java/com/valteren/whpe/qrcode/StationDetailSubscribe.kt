/*
 * Runs when its Observable is subscribed. It sends jsonObject to the service's timeBusService and
 * subscribes to the result. StationDetailSuccess receives this object so it can reach the
 * request's Gson, and both handlers feed the same emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class StationDetailSubscribe(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service
                .timeBusService(jsonObject)
                .subscribe(StationDetailSuccess(this, emitter), StationDetailError(emitter))
    }
}
