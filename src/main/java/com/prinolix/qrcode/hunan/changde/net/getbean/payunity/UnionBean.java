/*
 * Holds a payment response for the UnionPay route: cardNo, merchantOderNo and a nested
 * PayParamBean whose single field tn is reached through getPayParam().getTn(), which fails with a
 * NullPointerException while payParam is unset.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean.payunity;

public class UnionBean {


    /**
     * cardNo :
     * merchantOderNo : 910202202292307391
     * payParam : {"tn":"202002292307392580974"}
     */

    private String cardNo;
    private String merchantOderNo;
    /**
     * Nested object matching the payParam key in the sample above; it stays null until setPayParam
     * is called.
     */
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
     * Carries only tn, stored as a String.
     */
    public static class PayParamBean {
        /**
         * tn : 202002292307392580974
         */

        private String tn;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }
}
