/*
 * Success callback that serializes each Ack to a JSON string with the Gson held by source.request
 * and emits it; a null ack becomes the text null.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class QuerySupplementListOnSuccess<T>(private val source: SupplementListSubscriber, private val emitter: ObservableEmitter<Any>):Consumer<Ack>{

   override fun accept(ack: Ack?) {
      emitter.onNext(source.request.mGson.toJson(ack))
   }

}
