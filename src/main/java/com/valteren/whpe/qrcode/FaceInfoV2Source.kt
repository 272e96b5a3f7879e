/*
 * On each subscription, sends the stored JsonObject through parent.service.queryFaceInfoV2 and
 * attaches success and error consumers that share that subscription's emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FaceInfoV2Source<T>(val parent: QrcodeRequest,private val jsonObject:JsonObject):ObservableOnSubscribe<Any>{
    override fun subscribe(emitter: ObservableEmitter<Any>) {

        parent.service.queryFaceInfoV2(jsonObject).subscribe(FaceInfoV2SuccessConsumer(this,
            emitter
        ), FaceInfoV2ErrorConsumer<T>( emitter))

    }
}
