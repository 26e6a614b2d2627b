/*
 * Hot-search keywords together with the area's visibility value.
 */
package com.calrezo.eabuyer.search.model;

import java.util.List;

/**
 * 热门搜索区：关键字和显示状态
 */
public class HotSearchViewModel {

    private List<String> keywords;
    /**
     * Stored as given; this class does not check the value.
     */
    private int visibility;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
