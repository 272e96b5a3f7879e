/*
 * Read-only holder for a pay order reply: there are no setters, so getPayParam and getPrepayid
 * return null until the fields are filled.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean.payunity;

/**
 * WeChat Pay order response: payParam carries the prepay id that WeChat Pay is started with.
 */
public class WeichatBean {

    private PayParamBean payParam;

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {

        private String prepayid;

        public String getPrepayid() {
            return prepayid;
        }
    }
}
