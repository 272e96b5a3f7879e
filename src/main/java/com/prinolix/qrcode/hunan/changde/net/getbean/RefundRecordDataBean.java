/*
 * A wrapper whose data string must be parsed a second time to get the refund list.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean;

/**
 * The refund records reply: data holds the record list as JSON text.
 */
public class RefundRecordDataBean {

    private String data;

    public String getData() {
        return data;
    }
}
