/*
 * Carries one pending join request; GroupRequestActivity shows it as a row and, on approval, sends
 * groupId and uid to agreeGroupJoin and uses uid and name in the group's Add notice.
 */
package com.callevex.skit.bean;

/**
 * A request to join a group: who (uid, avatar, name), added by whom (initiativeNickName, empty when they
 * asked by the group's QR code), into which group.
 */
public class JoinGroupModel {

    private String avatar;
    private String name;
    private String initiativeNickName;
    private String groupId;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getInitiativeNickName() {
        return initiativeNickName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUid() {
        return uid;
    }
}
