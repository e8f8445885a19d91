/*
 * Plain holder for one drama card with paired getters and setters. latest, second and labelList
 * have getters only, so they keep their defaults (0 or null) unless set without these methods.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * A drama card as shown in lists (author page, focus, history, search). playTime is the
 * "played to" text of a history row and second the position it resumes at.
 */
public class AuthorDramaModel {

    /**
     * dramaId, episodeId and accountId are long ids, and the setters store them as given, without
     * checks.
     */
    private long dramaId;
    private long episodeId;
    private long accountId;
    private String accountName;
    private String avatar;
    private String name;
    private String frontCover;
    /**
     * part, latest and totalEpisodes are separate ints; nothing here keeps part within
     * totalEpisodes, so callers check ranges themselves.
     */
    private int part;
    private int latest;
    private int totalEpisodes;
    /**
     * playQuantity is a long count, so values beyond the int range still fit.
     */
    private long playQuantity;
    /**
     * playTime is display text only. second has no setter, so changing playTime never changes the
     * numeric position.
     */
    private String playTime;
    private long second;
    /**
     * labelList is null until filled, since nothing here creates it; check for null before
     * iterating.
     */
    private List<LabelListModel> labelList;

    public long getDramaId() {
        return dramaId;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getLatest() {
        return latest;
    }

    public int getTotalEpisodes() {
        return totalEpisodes;
    }

    public void setTotalEpisodes(int totalEpisodes) {
        this.totalEpisodes = totalEpisodes;
    }

    public long getPlayQuantity() {
        return playQuantity;
    }

    public void setPlayQuantity(long playQuantity) {
        this.playQuantity = playQuantity;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public long getSecond() {
        return second;
    }

    public List<LabelListModel> getLabelList() {
        return labelList;
    }
}
