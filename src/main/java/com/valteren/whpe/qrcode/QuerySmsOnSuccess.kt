/*
 * Success callback for QuerySmsSource: emits the whole Ack as a JSON string built by the request's
 * Gson.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class QuerySmsOnSuccess<T>(private val source: QuerySmsSource<T>, private val emitter: ObservableEmitter<Any>):Consumer<Ack>{

   override fun accept(ack: Ack?) {
      // A null ack is emitted as the text null.
      emitter.onNext(source.request.mGson.toJson(ack))
   }

}
