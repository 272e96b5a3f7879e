/*
 * Holds a payment response for the Alipay route: a card number, merchantOderNo and a nested
 * PayParamBean whose orderStr carries the signed order string. It has only getters and setters and
 * validates nothing, so any field may be null.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean.payunity;

public class AlipayBean {

    private String cardNo;
    private String merchantOderNo;
    private PayParamBean payParam;

    public String getCardNo() {
        return cardNo;
    }

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMerchantOderNo(String merchantOderNo) {
        this.merchantOderNo = merchantOderNo;
    }

    public void setPayParam(PayParamBean payParam) {
        this.payParam = payParam;
    }

    /**
     * Nested payParam shape for this route, carrying only orderStr.
     */
    public static class PayParamBean {
        /**
         * orderStr : signed order string passed to the Alipay SDK
         */

        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }
    }
}
