/*
 * Holds one invited user's avatar, nickname and registration time, all kept as text exactly as
 * received and only read back.
 */
package com.callevex.skit.bean;

/**
 * A user who joined through the current user's invite.
 */
public class InviteFriendModel {

    private String avatar;
    private String nick;
    private String registrationTime;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }
}
