/*
 * Maps the order query reply into a list of orders, each carrying only its status string. Having
 * getters only, it is filled by parsing alone.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean;

import java.util.List;

/**
 * The order query's reply: the orders found, each with its status ("success" when paid).
 */
public class GetOrderPayBean {

    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {

        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
