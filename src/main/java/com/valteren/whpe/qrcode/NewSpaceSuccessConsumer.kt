/*
 * Forwards each Ack to the emitter as the object itself, with no Gson step, unlike the other
 * success consumers.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class NewSpaceSuccessConsumer<T>( private val emitter: ObservableEmitter<Any>):Consumer<Ack>{
    override fun accept(t: Ack) {
        emitter.onNext(t)
    }
}
