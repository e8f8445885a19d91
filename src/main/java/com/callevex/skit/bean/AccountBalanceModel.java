/*
 * Read-only pair of text values with getters only; quantity is a String, so parse it before any
 * arithmetic.
 */
package com.callevex.skit.bean;

/**
 * The user's bean balance and the address of the page that explains it.
 */
public class AccountBalanceModel {

    private String quantity;
    private String tipUrl;

    public String getQuantity() {
        return quantity;
    }

    public String getTipUrl() {
        return tipUrl;
    }
}
