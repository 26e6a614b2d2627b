/*
 * One page of the star-shop list that StarShopMoreModel requests and posts on EventBus. It holds a
 * last-page flag, a total count and the page's StarShopMoreEntity items.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

/**
 * 描述:明星店铺更多列表
 */

public class StarShopListEntity {
    /**
     * The last-page flag is a string, not a boolean; total defaults to 0 when never set.
     */
    private String isLastPage;
    private int total;
    private List<StarShopMoreEntity> list;

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public List<StarShopMoreEntity> getList() {
        return list;
    }

    public void setList(List<StarShopMoreEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "StarShopListEntity{" +
                "isLastPage='" + isLastPage + '\'' +
                ", total=" + total +
                ", list=" + list +
                '}';
    }
}
