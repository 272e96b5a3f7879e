/*
 * Converts the server's Ack for this request into a CardAmountCircleExceptionRotationAckBody and
 * emits that body downstream.
 */
package com.valteren.whpe.qrcode

import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.CardAmountCircleExceptionRotationAckBody

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * 处理金额圈提try出现异常的处理方式请求的应答
 */
class CardAmountCircleExceptionRotationAckConsumer(private val source: CardAmountCircleExceptionRotationSource,
                                                   private val emitter: ObservableEmitter<Any>)
    : Consumer<Ack> {

    override fun accept(ack: Ack?) {

        // Round-trips ack.data through the request's Gson, serializing it to JSON and reading it
        // back as the body type; a null ack or null data is serialized as an empty string instead.
        val body = source.request.mGson.fromJson(source.request.mGson.toJson(ack?.data ?: ""),
            object : TypeToken<CardAmountCircleExceptionRotationAckBody>() {}.type) as CardAmountCircleExceptionRotationAckBody

        emitter.onNext(body)
    }

}
