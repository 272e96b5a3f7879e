/*
 * Wraps the service's suggest call as a String Observable source, calling the same endpoint as
 * MessageNewSource. Each subscription sends the stored JSON body, routing the Ack to
 * MessageSuccessConsumer and errors to MessageErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class MessageSource<T> constructor(val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String>{
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.suggest(jsonObject)
            .subscribe(
                MessageSuccessConsumer(
                    this,
                    emitter
                ),
                MessageErrorConsumer<T>(emitter)
            )
    }
}
