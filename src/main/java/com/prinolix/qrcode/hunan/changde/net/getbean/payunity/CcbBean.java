/*
 * Holds a payment response for the CCB route with the same cardNo and merchantOderNo as the other
 * beans, but here payParam is a plain String rather than a nested object.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean.payunity;

public class CcbBean {

    private String cardNo;
    private String merchantOderNo;
    private String payParam;

    public String getCardNo() {
        return cardNo;
    }

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public String getPayParam() {
        return payParam;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMerchantOderNo(String merchantOderNo) {
        this.merchantOderNo = merchantOderNo;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }
}
