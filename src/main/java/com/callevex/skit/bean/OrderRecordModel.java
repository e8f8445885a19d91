/*
 * Holds one recharge order record as received: creation time and amount as text, plus kind,
 * quantity and vipType, which together decide whether a row shows a count or a card length.
 */
package com.callevex.skit.bean;

/**
 * One recharge order; kind 1 shows its quantity, any other kind its card (vipType 2 month, 3 quarter, else year).
 */
public class OrderRecordModel {

    private String createTime;
    private String amount;
    private int kind;
    private String quantity;
    private int vipType;

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public int getKind() {
        return kind;
    }

    public String getQuantity() {
        return quantity;
    }

    public int getVipType() {
        return vipType;
    }
}
