package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理充值记录请求的应答
 */
class ChargeHistoryAckConsumer(private val source: ChargeHistorySource?,
                               private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {

    /**
     * Emits the Ack object itself, not a JSON string, to the subscriber.
     */
    internal constructor(emitter: ObservableEmitter<Any>) : this(null, emitter)

    override fun accept(ack: Ack) {
        // With a source, emits the Ack serialized to a JSON string; without one, the Ack itself.
        emitter.onNext(source?.request?.mGson?.toJson(ack) ?: ack)
    }

}
