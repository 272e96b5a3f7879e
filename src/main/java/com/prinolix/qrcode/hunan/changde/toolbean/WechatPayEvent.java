/*
 * Immutable after construction. isSuccess is true only for code 0, so both failure and
 * cancellation read as not successful.
 */
package com.prinolix.qrcode.hunan.changde.toolbean;

/**
 * WeChat Pay's answer as posted on EventBus: error code 0 is paid, -1 failed, -2 cancelled.
 */
public class WechatPayEvent {

    private final int errorCode;

    public WechatPayEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
