/*
 * Passes the throwable to the emitter unwrapped, ending that stream; anything emitted afterwards
 * never reaches the subscriber.
 */
package com.valteren.whpe.qrcode.bean

import io.reactivex.ObservableEmitter

/** Reports a failed network call to the subscriber of the request's observable. */
class NetExceptionHandle<T> {
    fun handle(emitter: ObservableEmitter<T>, throwable: Throwable) {
        emitter.onError(throwable)
    }
}
