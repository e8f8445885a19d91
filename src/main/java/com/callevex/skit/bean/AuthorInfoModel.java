/*
 * Plain holder for an author page; slogan has only a getter, and every other field has a getter
 * and a setter.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * An author (account): profile, counters, follow state (isFocus 1 = followed) and dramas.
 */
public class AuthorInfoModel {

    private long accountId;
    private String accountName;
    private String avatar;
    private String slogan;
    /**
     * isFocus is an int flag rather than a boolean, so setIsFocus accepts any int.
     */
    private int isFocus;
    /**
     * focus and likes are long counters kept apart from isFocus. Flipping isFocus does not touch
     * focus, so a caller changing one must adjust the other itself.
     */
    private long focus;
    private long likes;
    private String latestUpdate;
    private List<AuthorDramaModel> dramaList;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public long getFocus() {
        return focus;
    }

    public void setFocus(long focus) {
        this.focus = focus;
    }

    public long getLikes() {
        return likes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public String getLatestUpdate() {
        return latestUpdate;
    }

    public void setLatestUpdate(String latestUpdate) {
        this.latestUpdate = latestUpdate;
    }

    public List<AuthorDramaModel> getDramaList() {
        return dramaList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getDramaList; dramaList is null until set.
     */
    public void setDramaList(List<AuthorDramaModel> dramaList) {
        this.dramaList = dramaList;
    }
}
