/*
 * Success callback for QueryNewsListByPageSource: converts each Ack's data into a
 * QueryNewsListAckBody2 through the request's Gson and emits it.
 */
package com.valteren.whpe.qrcode

import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody2
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class QueryNewsListByPageOnSuccess<T>(private val source: QueryNewsListByPageSource<T>, private val emitter: ObservableEmitter<Any>):Consumer<Ack>{

   override fun accept(ack: Ack?) {
      // Round-trips data through JSON to retype it; a null ack or data becomes "", a JSON string.
      val json = source.request.mGson.toJson(ack?.data?:"")
      val body = source.request.mGson.fromJson<QueryNewsListAckBody2>(json,  object : TypeToken<QueryNewsListAckBody2>() {}.type)
      emitter.onNext(body)
   }

}
