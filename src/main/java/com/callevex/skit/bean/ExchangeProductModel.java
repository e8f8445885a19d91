/*
 * Holds one points-exchange product as received: image, name, price text and sales count, exposed
 * through getters only.
 */
package com.callevex.skit.bean;

/**
 * A product that can be bought with points.
 */
public class ExchangeProductModel {

    private String img;
    private String name;
    private String price;
    private int salesVolume;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getSalesVolume() {
        return salesVolume;
    }
}
