/*
 * Wraps the service's baseService call as a String Observable source. Each subscription sends the
 * stored JSON body and routes the Ack to LoadQrParamSuccessConsumer and errors to
 * LoadQrParamErrorConsumer, sharing one emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LoadQrParamSource<T> constructor(val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String>{
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.baseService(jsonObject)
            .subscribe(LoadQrParamSuccessConsumer(this, emitter),
                LoadQrParamErrorConsumer<T>(emitter))
    }
}
