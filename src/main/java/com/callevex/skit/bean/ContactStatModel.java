/*
 * Single public String field that callers read directly; there is no getter.
 */
package com.callevex.skit.bean;

/**
 * Contact statistics; isShow picks the badge image of the chat page ("0" or any other value).
 */
public class ContactStatModel {

    public String isShow;
}
