/*
 * One shape serves two answers: the order creation result (balancePay, url, payOrderNo) and the
 * later state check (state); fields the answer lacks keep their default values.
 */
package com.callevex.skit.bean;

/**
 * An order just created (balancePay 0: pay on the page at url; payOrderNo to check later) or an order state (state 2 = paid).
 */
public class OrderUrlModel {

    private int balancePay;
    private String url;
    private String payOrderNo;
    private int state;

    public int getBalancePay() {
        return balancePay;
    }

    public String getUrl() {
        return url;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public int getState() {
        return state;
    }
}
