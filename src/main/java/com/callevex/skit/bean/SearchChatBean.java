/*
 * Wraps the chat-history results of a search in one settable list of the messaging library's
 * conversation results, null until set.
 */
package com.callevex.skit.bean;

import io.rong.imlib.model.SearchConversationResult;

import java.util.List;

/**
 * The chat-history section of a chat search.
 */
public class SearchChatBean {

    private List<SearchConversationResult> resultList;

    public List<SearchConversationResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<SearchConversationResult> resultList) {
        this.resultList = resultList;
    }
}
