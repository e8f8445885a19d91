/*
 * Read-only holder for one balance record, with getters only.
 */
package com.callevex.skit.bean;

/**
 * One row of the balance record; type 1 is income, anything else an expense.
 */
public class AssetRecordModel {

    private String styleName;
    private String createTime;
    private String serialNumber;
    private int type;
    /**
     * type is an int, while amount and createTime stay as text exactly as received, so amounts
     * need parsing before any sum.
     */
    private String amount;

    public String getStyleName() {
        return styleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
