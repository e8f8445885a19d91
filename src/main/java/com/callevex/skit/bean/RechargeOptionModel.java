/*
 * One type serves both a single recharge option and the list answer that wraps them. An option
 * uses configId, name, labelName, price and originalPrice; the wrapper uses beanList and vipList,
 * which nest further RechargeOptionModel entries, and vipUrl and privacyUrl for the linked pages.
 * Prices are text, so any arithmetic on them needs parsing first.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * A recharge option (beans or membership), and the list answer that holds both kinds and the page addresses.
 */
public class RechargeOptionModel {

    private long configId;
    private String name;
    private String labelName;
    private String price;
    private String originalPrice;
    private List<RechargeOptionModel> beanList;
    private List<RechargeOptionModel> vipList;
    private String vipUrl;
    private String privacyUrl;

    public long getConfigId() {
        return configId;
    }

    public String getName() {
        return name;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public List<RechargeOptionModel> getBeanList() {
        return beanList;
    }

    public List<RechargeOptionModel> getVipList() {
        return vipList;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
