/*
 * Plain holder for one episode row on an author page, with a getter and setter for every field and
 * no checks in the setters.
 */
package com.callevex.skit.bean;

/**
 * One episode on an author page; paidEpisodes 0 means free.
 */
public class AuthorEpisodeModel {

    /**
     * The ids are longs, so values beyond the int range fit.
     */
    private long dramaId;
    private long episodeId;
    private int part;
    /**
     * paidEpisodes is an int flag, not a boolean; setPaidEpisodes stores any int as given.
     */
    private int paidEpisodes;
    /**
     * titlePage stays null until it is set or filled.
     */
    private String titlePage;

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

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getPaidEpisodes() {
        return paidEpisodes;
    }

    public void setPaidEpisodes(int paidEpisodes) {
        this.paidEpisodes = paidEpisodes;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
    }
}
