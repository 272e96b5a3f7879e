/*
 * Each subscription starts a fresh bus call with the stored JSON body, routing its Ack and errors
 * to the bus-line consumers.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class QueryBusLineSubscriber(val request: QrcodeRequest, private val jsonObject: JsonObject):ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Passing this lets the ack consumer reach request.mGson for serializing.
        request.service.bus(jsonObject).subscribe(QueryBusLineAckConsumer(this, emitter),QueryBusLineErrorConsumer(emitter))
    }

}
