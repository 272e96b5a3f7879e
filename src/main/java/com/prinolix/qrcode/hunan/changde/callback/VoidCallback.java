/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.prinolix.qrcode.hunan.changde.callback;

public interface VoidCallback {
    void call();
}
