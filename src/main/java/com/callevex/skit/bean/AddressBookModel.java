/*
 * Read-only holder for the address-book reply, with getters only and each field null when absent.
 */
package com.callevex.skit.bean;

import com.callevex.skit.dao.FriendModel;

import java.util.List;

/**
 * Address-book data: friend list, starred friends, and the pending-request counters shown as badges.
 */
public class AddressBookModel {

    private List<FriendModel> list;
    private List<FriendModel> star_list;
    /**
     * wait and groupJoinCount are text, not numbers, so parse them before any arithmetic or
     * comparison.
     */
    private String wait;
    private String groupJoinCount;

    public List<FriendModel> getList() {
        return list;
    }

    public List<FriendModel> getStar_list() {
        return star_list;
    }

    public String getWait() {
        return wait;
    }

    public String getGroupJoinCount() {
        return groupJoinCount;
    }
}
