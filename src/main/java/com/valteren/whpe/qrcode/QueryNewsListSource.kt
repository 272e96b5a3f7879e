/*
 * On each subscribe, sends the stored JSON body through request.service.news and wires the
 * QueryNewsList success and error callbacks.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QueryNewsListSource<T>(val request: QrcodeRequest, private val jsonObject: JsonObject):ObservableOnSubscribe<T>{

    override fun subscribe(emitter: ObservableEmitter<T>) {
       // Both casts give the callbacks one emitter typed as Any.
       request.service.news(jsonObject).subscribe(QueryNewsListOnSuccess(this,emitter as ObservableEmitter<Any>), QueryNewsListOnError<T>( emitter as ObservableEmitter<Any>))
    }

}
