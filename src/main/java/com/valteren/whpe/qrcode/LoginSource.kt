/*
 * Wraps the service's baseService call as a String Observable source for login. Each subscription
 * sends the stored JSON body, routing the Ack to LoginSuccessConsumer and errors to
 * LoginErrorConsumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LoginSource<T> constructor(val request: QrcodeRequest, private val jsonObject: JsonObject): ObservableOnSubscribe<String>{
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.baseService(jsonObject)
            .subscribe(LoginSuccessConsumer(this, emitter),
                LoginErrorConsumer<T>(emitter))
    }
}
