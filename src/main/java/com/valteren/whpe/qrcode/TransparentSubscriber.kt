/*
 * Each subscription makes a new service call with the stored JsonObject and routes its results to
 * TransparentAckConsumer and its errors to TransparentErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class TransparentSubscriber
constructor(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // The consumer gets this subscriber so it can reach request.mGson, and results arrive
        // downstream as JSON strings.
        request.service.meiTuanHtml(jsonObject).subscribe(TransparentAckConsumer(this, emitter), TransparentErrorConsumer(emitter))
    }
}
