/*
 * Holds one friend or contact record as plain fields with getters and setters and no logic of its
 * own. The six-argument constructor fills id, avatar, level, name, nick and uid. It leaves
 * applicant, friend, state, firstLetter and isStar null and isSelect at 0.
 */
package com.callevex.skit.dao;

public class FriendModel {

    private String applicant;

    private String avatar;
    private int level;
    private String name;
    private String nick;
    private String uid;
    private String friend;
    private String state;
    private String firstLetter;
    private String isStar;
    /**
     * Stored as an int, so records built without a value read 0.
     */
    private int isSelect;
    /**
     * Public as well as accessible through getId and setId; a boxed Long, so it may be null until
     * assigned.
     */
    public Long id;


    public String getApplicant() {
        return applicant;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstLetter() {
        return firstLetter;
    }


    public String getFriend() {
        return friend;
    }

    public Long getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getIsStar() {
        return isStar;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }


    public void setFriend(String friend) {
        this.friend = friend;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public FriendModel() {

    }

    /**
     * Sets the six listed fields only; the rest keep their defaults.
     */
    public FriendModel(Long id, String avatar, int level, String name, String nick, String uid) {
        this.id = id;
        this.avatar = avatar;
        this.level = level;
        this.name = name;
        this.nick = nick;
        this.uid = uid;
    }

}
