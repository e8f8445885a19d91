/*
 * Read-only wrapper around one FriendModel list, which is null when absent.
 */
package com.callevex.skit.bean;

import com.callevex.skit.dao.FriendModel;

import java.util.List;

/**
 * The customer-service accounts.
 */
public class CustomerModel {

    private List<FriendModel> list;

    public List<FriendModel> getList() {
        return list;
    }
}
