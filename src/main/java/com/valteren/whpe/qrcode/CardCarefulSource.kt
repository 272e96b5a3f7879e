/*
 * On each subscription, sends the stored JSON to service.cardService and routes the reply to
 * CardCarefulAckConsumer and failures to CardCarefulErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CardCarefulSource(val request: QrcodeRequest, private val jsonObject: JsonObject)
    : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {

        request.service.cardService(jsonObject)
            .subscribe(CardCarefulAckConsumer(this, emitter), CardCarefulErrorConsumer(emitter))

    }
}
