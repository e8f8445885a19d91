package com.callevex.skit.bean;

/**
 * A request to join a group.
 */
public class JoinGroupModel {

    private String avatar;
    private String name;
    private String initiativeNickName;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getInitiativeNickName() {
        return initiativeNickName;
    }
}
