/*
 * Plain holder with getters and setters. RechargeCardPaytypeLvAdapter shows payWayName in each row
 * and returns payWayCode for the marked row.
 */
package com.prinolix.qrcode.hunan.changde.toolbean;

/**
 * One pay way offered for a recharge: the code an order carries and the name the list shows.
 */
public class PaytypeRechargeCardBean {

    private String payWayCode;
    private String payWayName;

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }
}
