/*
 * One type serves both a single pay method (kind, name, icon, balance) and the list answer, whose
 * kindList nests further PayMethodModel entries, so callers read getKindList on the outer object
 * and the other getters on each entry.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * A pay method (kind 1 = balance); the list answer holds them in kindList.
 */
public class PayMethodModel {

    private int kind;
    private String kindName;
    private String icon;
    private String balance;
    private List<PayMethodModel> kindList;

    public int getKind() {
        return kind;
    }

    public String getKindName() {
        return kindName;
    }

    public String getIcon() {
        return icon;
    }

    public String getBalance() {
        return balance;
    }

    public List<PayMethodModel> getKindList() {
        return kindList;
    }
}
