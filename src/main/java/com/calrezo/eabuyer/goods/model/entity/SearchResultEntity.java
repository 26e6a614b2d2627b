/*
 * Pairs a search string with its SearchTypeEntity through plain getters and setters. Both fields
 * stay null until they are set.
 */
package com.calrezo.eabuyer.goods.model.entity;

import com.calrezo.eabuyer.common.utils.SearchTypeEntity;

/**
 * 搜索结果需要的实体类
 */
public class SearchResultEntity {

    // 搜索结果的String
    private String searchContent;

    // 搜索结果的类型
    private SearchTypeEntity searchType;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public SearchTypeEntity getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchTypeEntity searchType) {
        this.searchType = searchType;
    }
}
