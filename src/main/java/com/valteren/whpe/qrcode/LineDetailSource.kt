/*
 * Wraps the service's timeBusService call as a String Observable source for line details. Each
 * subscription sends the stored JSON body, then routes the response's Ack to
 * LineDetailSuccessConsumer and any error to LineDetailErrorConsumer. Both consumers share this
 * subscription's emitter, so results reach only that subscriber.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LineDetailSource<T> constructor(val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String>{
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.timeBusService(jsonObject)
            .subscribe(
                LineDetailSuccessConsumer(
                    this,
                    emitter
                ),
                LineDetailErrorConsumer<T>(
                    emitter
                )
            )
    }
}
