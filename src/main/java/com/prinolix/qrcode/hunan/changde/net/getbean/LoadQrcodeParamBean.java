/*
 * Maps the stored city parameters. The top-up screen reads cardAmount for its amount grid and the
 * payWay list for its pay ways. All fields are read-only strings and lists, set only by parsing.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean;

import java.util.List;

/**
 * The city parameter config that the parameter load stores: param version, card amounts joined by
 * '&', and the pay ways.
 */
public class LoadQrcodeParamBean {

    private CityQrParamConfigBean cityQrParamConfig;

    public CityQrParamConfigBean getCityQrParamConfig() {
        return cityQrParamConfig;
    }

    public static class CityQrParamConfigBean {

        private String paramVersion;
        /**
         * The amounts joined by '&'; for example, "10&20&50" gives three amount tiles.
         */
        private String cardAmount;
        /**
         * Each entry's payWayType decides where it is used. The top-up keeps the "prepay" entries,
         * shows payWayName and sends payWayCode.
         */
        private List<PayWayBean> payWay;

        public String getParamVersion() {
            return paramVersion;
        }

        public String getCardAmount() {
            return cardAmount;
        }

        public List<PayWayBean> getPayWay() {
            return payWay;
        }

        public static class PayWayBean {

            private String payWayCode;
            private String payWayName;
            private String payWayType;

            public String getPayWayCode() {
                return payWayCode;
            }

            public String getPayWayName() {
                return payWayName;
            }

            public String getPayWayType() {
                return payWayType;
            }
        }
    }
}
