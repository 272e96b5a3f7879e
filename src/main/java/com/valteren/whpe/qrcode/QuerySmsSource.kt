/*
 * On each subscribe, sends the stored JSON body through request.service.baseService and wires the
 * QuerySms success and error callbacks.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QuerySmsSource<T>(val request: QrcodeRequest, private val jsonObject: JsonObject) :
        ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {

        // Both casts give the callbacks one emitter typed as Any.
        request.service.baseService(jsonObject).subscribe(QuerySmsOnSuccess(this,emitter as ObservableEmitter<Any>), QuerySmsOnError<T>( emitter as ObservableEmitter<Any>))

    }

}
