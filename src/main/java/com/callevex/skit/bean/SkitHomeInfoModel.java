/*
 * Gathers the drama home page data from one answer: banner and category lists of BannerModel and
 * DramaCategoryModel entries, keyword strings, and the priceImg text, all through getters only.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * The drama home: banners, categories, search keywords and the price picture.
 */
public class SkitHomeInfoModel {

    private List<BannerModel> banner;
    private List<DramaCategoryModel> dramaCategory;
    private List<String> keywordList;
    private String priceImg;

    public List<BannerModel> getBanner() {
        return banner;
    }

    public List<DramaCategoryModel> getDramaCategory() {
        return dramaCategory;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public String getPriceImg() {
        return priceImg;
    }
}
