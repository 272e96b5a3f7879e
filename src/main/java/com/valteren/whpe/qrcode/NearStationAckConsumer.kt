/*
 * Turns each Ack into a JSON string with the request's shared Gson and emits that string
 * downstream, not the Ack object.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class NearStationAckConsumer constructor(
    private val request: QrcodeRequest,
    private val emitter: ObservableEmitter<Any>
):
    Consumer<Ack> {
    override fun accept(t: Ack) {
        emitter.onNext(request.mGson.toJson(t)) //JSON数据
    }

}
