/*
 * Unwraps a login Ack: on success it emits the data as a typed PlatfromUserSyncAckBody; otherwise
 * it fails the outer stream with the response code and message.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

import java.util.IllformedLocaleException

internal class PlatfromLoginAckConsumer constructor(
    private val request: QrcodeRequest,
    private val emitter: ObservableEmitter<Any>
):
    Consumer<Ack> {
    override fun accept(t: Ack) {
        if (t.isSuccess()) {
            // Null data becomes an empty object, so Gson builds a body with unset fields instead
            // of emitting null.
            val data = t.data?:JsonObject()
            val type = PlatfromLoginTypeToken().type
            // The JSON round trip turns untyped data into a typed PlatfromUserSyncAckBody.
            emitter.onNext(request.mGson.fromJson(request.mGson.toJson(data), type))
        }
        else {
            emitter.onError(IllegalArgumentException("${t.respCode}", IllformedLocaleException("${t.respMsg}")));
        }
    }

}
