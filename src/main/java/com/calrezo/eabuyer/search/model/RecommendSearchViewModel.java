/*
 * One suggestion row combining the typed text, its completion and the recommended words.
 */
package com.calrezo.eabuyer.search.model;

import java.util.List;

/**
 * 一条联想词：输入的文字、补全部分和它的推荐词
 */
public class RecommendSearchViewModel {

    /**
     * The text the user typed.
     */
    private String searchContent;
    /**
     * The completion part shown for this suggestion.
     */
    private String recommendContent;
    /**
     * Reuses RecommendWordEntity.RecommendWord, so each entry carries both its display text and
     * its search keyword.
     */
    private List<RecommendWordEntity.RecommendWord> recommendList;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public List<RecommendWordEntity.RecommendWord> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendWordEntity.RecommendWord> recommendList) {
        this.recommendList = recommendList;
    }
}
