/*
 * Single-method callback that receives one value of type T.
 */
package com.prinolix.qrcode.hunan.changde.callback;

public interface ValueCallback<T> {
    void accept(T t);
}
