/*
 * Holds the page number used to page through a saved list.
 */
package com.calrezo.eabuyer.collect.model;

/**
 * Page counter of a favourites list.
 */
public class CollectPagerModel {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public CollectPagerModel() {
        // Paging starts at page 1, not 0.
        pageNum = 1;
    }
}
