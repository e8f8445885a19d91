/*
 * Wraps the matching friends of a search in one settable list of FriendModel entries, filled after
 * construction through the setter.
 */
package com.callevex.skit.bean;

import com.callevex.skit.dao.FriendModel;

import java.util.List;

/**
 * The friends section of a chat search.
 */
public class SearchFriendBean {

    private List<FriendModel> friendDtoList;

    public List<FriendModel> getFriendDtoList() {
        return friendDtoList;
    }

    public void setFriendDtoList(List<FriendModel> friendDtoList) {
        this.friendDtoList = friendDtoList;
    }
}
