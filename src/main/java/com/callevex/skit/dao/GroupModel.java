/*
 * Describes a chat group as the server returns it and as the local database stores it: the
 * conversation screen parses it from the group info response, reads status, name, image and
 * number, and saves it. It is Serializable and maps the JSON key "switch" onto switchX. It can
 * nest further GroupModel entries in list.
 */
package com.callevex.skit.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps already serialized instances readable as long as this value
     * is not changed.
     */
    private static final long serialVersionUID = 3760639875213626221L;
    private String groupId;
    private String image;
    private String name;
    private String notice;
    private String number;
    /**
     * Compared as a string; the conversation screen treats "2" as a group that must be removed and
     * closed.
     */
    private String status;
    /**
     * "switch" is a Java keyword, so Gson maps that JSON key onto switchX.
     */
    @SerializedName("switch")
    private String switchX;
    private String uid;
    private String userId;
    public Long id;
    /**
     * Holds nested GroupModel entries of the same type; it is not set by the ten-argument
     * constructor.
     */
    private List<GroupModel> list;
    private String qrCode;

    public String getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<GroupModel> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getNumber() {
        return number;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSwitchX() {
        return switchX;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setList(List<GroupModel> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public GroupModel() {

    }

    /**
     * Leaves list and qrCode null; every other field is taken from the arguments.
     */
    public GroupModel(Long id, String groupId, String image, String name, String notice, String number, String status, String switchX, String uid, String userId) {
        this.id = id;
        this.groupId = groupId;
        this.image = image;
        this.name = name;
        this.notice = notice;
        this.number = number;
        this.status = status;
        this.switchX = switchX;
        this.uid = uid;
        this.userId = userId;
    }
}
