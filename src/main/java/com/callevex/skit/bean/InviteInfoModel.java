/*
 * Carries the invite page data: direct and indirect counts kept as text, the user's own and parent
 * invite codes, and two string lists for rule lines and poster images, all exposed through getters
 * only with no setters.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * The current user's invite data: counts, codes, rules text and poster images.
 */
public class InviteInfoModel {

    private String direct;
    private String indirect;
    private String inviteCode;
    private String parentInviteCode;
    private List<String> remark;
    private List<String> posterList;

    public String getDirect() {
        return direct;
    }

    public String getIndirect() {
        return indirect;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getParentInviteCode() {
        return parentInviteCode;
    }

    public List<String> getRemark() {
        return remark;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}
