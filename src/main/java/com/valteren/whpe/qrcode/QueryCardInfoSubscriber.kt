/*
 * On each subscription, calls the service's qrcodeService with the stored JSON body and wires
 * success and failure to the card-info consumers.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class QueryCardInfoSubscriber(val request: QrcodeRequest, private val jsonObject: JsonObject):ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.qrcodeService(jsonObject).subscribe(QueryCardInfoAckConsumer(this, emitter),QueryCardInfoErrorConsumer(emitter))
    }

}
