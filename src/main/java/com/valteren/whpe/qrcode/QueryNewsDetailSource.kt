package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QueryNewsDetailSource<T>(val request: QrcodeRequest, private val jsonObject: JsonObject):ObservableOnSubscribe<T>{

    override fun subscribe(emitter: ObservableEmitter<T>) {
       // Both callbacks share the caller's emitter, retyped to Any so every handler can take one
       // signature; disposing the emitter cancels the request.
       emitter.setDisposable(request.service.news(jsonObject).subscribe(QueryNewsDetailOnSuccess(this,emitter as ObservableEmitter<Any>), QueryNewsDetailOnError<T>( emitter as ObservableEmitter<Any>)))
    }

}
