/*
 * On each subscription, calls the service's inviteCode with the stored JSON body and wires success
 * and failure to the paired ack and error consumers.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class QueryBindingCodeSubscriber(val request: QrcodeRequest, private val jsonObject: JsonObject):ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        request.service.inviteCode(jsonObject).subscribe(QueryBindingCodeAckConsumer(this, emitter),QueryBindingCodeErrorConsumer(emitter))
    }

}
