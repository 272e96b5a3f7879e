/*
 * Filled from the status reply's data by JsonUtil.fromJson; the screens divide balance by 100 to
 * show yuan.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean;

/**
 * The wallet of the card info reply: the balance in hundredths of a yuan.
 */
public class AccountBean {

    private int balance;

    public int getBalance() {
        return balance;
    }
}
