package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class GetQrCardTypeListSubscribe(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<String> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Uses qrcodeService; each subscription issues its own call and forwards its outcome to emitter.
        request.service
            .qrcodeService(jsonObject)
            .subscribe(GetQrCardTypeListSuccess(this, emitter), GetQrCardTypeListError(emitter))
    }
}
