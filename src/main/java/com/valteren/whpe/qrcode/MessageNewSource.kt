/*
 * Wraps the service's suggest call as a String Observable source, calling the same endpoint as
 * MessageSource. Each subscription sends the stored JSON body, routing the Ack to
 * MessageNewSuccessConsumer and errors to MessageNewErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class MessageNewSource<T> constructor(val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String>{
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.suggest(jsonObject)
            .subscribe(
                MessageNewSuccessConsumer(
                    this,
                    emitter
                ),
                MessageNewErrorConsumer<T>(emitter)
            )
    }
}
