/*
 * Emits each okhttp3 ResponseBody as is, without reading or closing it here, so that falls to
 * downstream code.
 */
package com.valteren.whpe.qrcode

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

import okhttp3.ResponseBody

internal class ExportInsurancePolicyAckConsumer(private val emitter: ObservableEmitter<Any>) : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody) {
        emitter.onNext(body)
    }
}
