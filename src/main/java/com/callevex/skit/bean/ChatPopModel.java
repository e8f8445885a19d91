/*
 * Plain holder whose three public fields are set by the constructor; they are not final, so any
 * caller can reassign them directly.
 */
package com.callevex.skit.bean;

/**
 * One entry of the chat "+" menu: an id that picks the action, an icon resource and a label.
 */
public class ChatPopModel {

    public int id;
    public int icon;
    public String content;

    public ChatPopModel(int id, int icon, String content) {
        this.id = id;
        this.icon = icon;
        this.content = content;
    }
}
