/*
 * Holds the version check answer: code, forcecode, url, description text and version number, with
 * getters only; what forcecode selects is left to the code that reads it.
 */
package com.callevex.skit.bean;

/**
 * The version check answer; code 0 means a newer version exists.
 */
public class VersionModel {

    private int code;
    private int forcecode;
    private String url;
    private String desc;
    private String number;

    public int getCode() {
        return code;
    }

    public int getForcecode() {
        return forcecode;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getNumber() {
        return number;
    }
}
