/*
 * Holds the uid and token of a login reply; having getters only, it gets its values from parsing.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean;

/**
 * The data of a login reply: the user's uid and session token.
 */
public class LoginBean {

    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
