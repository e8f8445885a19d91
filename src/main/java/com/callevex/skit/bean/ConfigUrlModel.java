/*
 * Read-only label/value pair. value is always text, so a column type number must be parsed before
 * use.
 */
package com.callevex.skit.bean;

/**
 * A label/value pair: a home column (value is its type number) or an about-us link (value is the address).
 */
public class ConfigUrlModel {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
