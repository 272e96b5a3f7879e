/*
 * Emits each Ack object as is, not serialized to JSON like the card-info consumers.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class QueryCardNewApplyAckConsumer(private val emitter: ObservableEmitter<Any>) : Consumer<Ack> {
    override fun accept(t: Ack?) {
        // The non-null assertion makes a null Ack throw.
        emitter.onNext(t!!)
    }

}
