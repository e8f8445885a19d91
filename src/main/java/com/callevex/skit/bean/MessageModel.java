/*
 * Carries one system message with its id, title, body, creation time, detail page address and read
 * flag.
 */
package com.callevex.skit.bean;

/**
 * A system message; readFlag 0 means unread.
 */
public class MessageModel {

    private long newsId;
    private String title;
    private String content;
    private String createTime;
    private String detailsUrl;
    private int readFlag;

    public long getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public int getReadFlag() {
        return readFlag;
    }

    /**
     * The only setter, so the read state can change in memory, for example from 0 to 1, without
     * refetching; nothing here sends the change anywhere.
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
