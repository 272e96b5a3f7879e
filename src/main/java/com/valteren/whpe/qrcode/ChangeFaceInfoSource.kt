/*
 * On each subscription, sends the stored JSON to service.faceinfoChange, routing the reply to
 * ChangeFaceInfoAckConsumer, which needs this source for its Gson, and failures to
 * ChangeFaceInfoErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ChangeFaceInfoSource(val request: QrcodeRequest, private val jsonObject: JsonObject)
    : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {

        request.service.faceinfoChange(jsonObject)
            .subscribe(ChangeFaceInfoAckConsumer(this, emitter),
                ChangeFaceInfoErrorConsumer(emitter))

    }
}
