/*
 * Maps the refund records list. Each entry keeps the amount, reason, apply time and status as
 * strings, exactly as sent.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean;

import java.util.List;

/**
 * The user's refund applications; amount is in hundredths of a yuan.
 */
public class RefundRecordsListBean {

    public List<ListBean> list;

    public static class ListBean {

        /**
         * A string of hundredths of a yuan, so "150" is 1.50 yuan; it must be parsed before
         * dividing.
         */
        private String amount;
        private String reason;
        private String applyTime;
        private String refundStatus;

        public String getAmount() {
            return amount;
        }

        public String getReason() {
            return reason;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getRefundStatus() {
            return refundStatus;
        }
    }
}
