/*
 * Read-only holder for one banner, with getters only.
 */
package com.callevex.skit.bean;

/**
 * A banner on the drama home; a click on it opens the drama unless isAdd is 1.
 */
public class BannerModel {

    private String imageUrl;
    /**
     * isAdd is an int flag, not a boolean.
     */
    private int isAdd;
    private long dramaId;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public long getDramaId() {
        return dramaId;
    }
}
