/*
 * Holds one page of star shops for display, using the server entities directly as the list items.
 * Unlike the other page objects, total is an int, so it reads 0 until set.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.viewobject;

import com.calrezo.eabuyer.main.model.entity.StarShopMoreEntity;

import java.util.List;

/**
 * 明星店铺列表的一页
 */
public class StarShopMoreViewObject {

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
}
