/*
 * Read-only holder of one int; state is 0 until filled.
 */
package com.callevex.skit.bean;

/**
 * The new state returned by a toggle (follow, like, favourite): 1 on, 0 off.
 */
public class DefStateModel {

    private int state;

    public int getState() {
        return state;
    }
}
