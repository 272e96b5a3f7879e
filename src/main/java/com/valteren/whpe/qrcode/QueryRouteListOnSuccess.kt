/*
 * Success callback that passes each non-null Ack to its emitter unchanged, with no Gson conversion
 * or retyping.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class QueryRouteListOnSuccess<T>(private val emitter: ObservableEmitter<Any>): Consumer<Ack>{

    override fun accept(ack: Ack) {
        emitter.onNext(ack)
    }

}
