/*
 * On subscription, posts jsonObject to the service's timeBusService and subscribes to the reply.
 * StationOrLineSearchSuccess is handed this object for its Gson access, and the error path goes to
 * StationOrLineSearchError, with both feeding the same emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class StationOrLineSearchSubscribe(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service
                .timeBusService(jsonObject)
                .subscribe(StationOrLineSearchSuccess(this, emitter), StationOrLineSearchError(emitter))
    }
}
