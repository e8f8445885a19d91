/*
 * Has no setters, so its fields are filled only by reflective parsing such as Gson's; fields
 * missing from the reply stay null and 0.
 */
package com.callevex.common.network;

import java.util.List;

/**
 * One page of a paged list: the page's records and the total number of records on the server.
 */
public class BaseRecordModel {

    private List<Object> records;
    private int total;

    public List<Object> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
