/*
 * Read-only id/name pair with getters only; categoryId is a long and categoryName plain text.
 */
package com.callevex.skit.bean;

/**
 * A drama category of the home grid.
 */
public class DramaCategoryModel {

    private long categoryId;
    private String categoryName;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
