/*
 * Holds the recommended search keywords as one list, readable but not settable.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * Recommended search keywords.
 */
public class SearchRecommendationModel {

    private List<String> keywordList;

    public List<String> getKeywordList() {
        return keywordList;
    }
}
