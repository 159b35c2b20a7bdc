/*
 * Gson target for an order-list answer. Each order in result.orderList is a generic map, so a
 * default Gson turns its numbers into Double.
 */
package com.dalvirex.paotuiworker.bean;

import java.util.List;
import java.util.Map;

public class OrderListBean {
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        private List<Map<String, Object>> orderList;

        public List<Map<String, Object>> getOrderList() { return orderList; }
    }
}
