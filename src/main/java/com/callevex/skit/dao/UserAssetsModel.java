/*
 * Describes one account balance entry for a user as plain fields. UserModel loads these entries by
 * userId for its balance list.
 */
package com.callevex.skit.dao;

public class UserAssetsModel {
    /**
     * 账户类型
     */
    private int accountType;
    /**
     * 账户名
     */
    private String name;
    /**
     * 账户余额
     */
    private String quantity;
    /**
     * 提示说明
     */
    private String tipUrl;
    /**
     * 用户id
     */
    private long userId;

    public int getAccountType() {
        return accountType;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public UserAssetsModel() {
    }

    /**
     * Fills every field; the no-argument constructor leaves numbers 0 and strings null.
     */
    public UserAssetsModel(long userId, int accountType, String name, String quantity, String tipUrl) {
        this.userId = userId;
        this.accountType = accountType;
        this.name = name;
        this.quantity = quantity;
        this.tipUrl = tipUrl;
    }
}
