/*
 * Holds one membership redeem code with its type, type name, status, creation and expiry times;
 * type and status are plain ints, so under the class comment's mapping any unnamed value falls to
 * the last case, for example status 5 reads as expired.
 */
package com.callevex.skit.bean;

/**
 * A membership redeem code; status 0 unused, 1 redeemed, other expired; type 2, 3 and other pick the badge.
 */
public class RedeemCodeModel {

    private String redeemCode;
    private int type;
    private String typeName;
    private int status;
    private String createTime;
    private String expirationTime;

    public String getRedeemCode() {
        return redeemCode;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }
}
