/*
 * Holds a drama card label's text and its colour string, read back unchanged through getters.
 */
package com.callevex.skit.bean;

/**
 * A label on a drama card; color is a "#RRGGBB" text.
 */
public class LabelListModel {

    private String labelName;
    private String color;

    public String getLabelName() {
        return labelName;
    }

    public String getColor() {
        return color;
    }
}
