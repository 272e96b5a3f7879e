/*
 * Read-only holder: it has getters only, so plateOrderId comes from parsing alone.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean;

/**
 * The card check's reply: the platform order id it opened.
 */
public class CardCarefulBean {

    private String plateOrderId;

    public String getPlateOrderId() {
        return plateOrderId;
    }
}
