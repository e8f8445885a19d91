/*
 * Wraps the matching groups of a search in one settable list of GroupModel entries; the list is
 * null until set.
 */
package com.callevex.skit.bean;

import com.callevex.skit.dao.GroupModel;

import java.util.List;

/**
 * The groups section of a chat search.
 */
public class SearchGroupBean {

    private List<GroupModel> groupDtoList;

    public List<GroupModel> getGroupDtoList() {
        return groupDtoList;
    }

    public void setGroupDtoList(List<GroupModel> groupDtoList) {
        this.groupDtoList = groupDtoList;
    }
}
