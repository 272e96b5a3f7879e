/*
 * On each subscribe, sends the stored JSON body through request.service.pay and wires the
 * QueryOder success and error callbacks.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QueryOderSource<T>(val request: QrcodeRequest, private val jsonObject: JsonObject) :
        ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {

        // Both casts give the callbacks one emitter typed as Any.
        request.service.pay(jsonObject).subscribe(QueryOderOnSuccess(this,emitter as ObservableEmitter<Any>), QueryOderOnError<T>( emitter as ObservableEmitter<Any>))
    }

}
