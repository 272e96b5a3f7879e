/*
 * Wraps the service's meiTuanHtml call as a String Observable source. Each subscription sends the
 * stored JSON body, routing the Ack to MeiTuanHtmlSuccessConsumer and errors to
 * MeiTuanHtmlErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class MeiTuanHtmlSource<T> constructor(val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String>{
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.meiTuanHtml(jsonObject)
            .subscribe(MeiTuanHtmlSuccessConsumer(this, emitter),
                MeiTuanHtmlErrorConsumer<T>(emitter))
    }
}
