/*
 * Read-only holder for one country entry, with getters only; areaCode is text, so any leading
 * zeros survive exactly as received.
 */
package com.callevex.skit.bean;

/**
 * A country of the country picker.
 */
public class CountryModel {

    private String name;
    private String zhName;
    private String areaCode;
    private String countryImageUrl;

    public String getName() {
        return name;
    }

    public String getZhName() {
        return zhName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryImageUrl() {
        return countryImageUrl;
    }
}
