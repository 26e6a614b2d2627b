/*
 * Plain data holder for one page of supplier shop goods. It pairs the goods list with a page-end
 * flag, both filled through setters and read through getters, with no logic between them.
 */
package com.calrezo.eabuyer.main.model;

import com.calrezo.eabuyer.main.model.entity.ShopGoodsBasicSchemaEntity;

import java.util.List;

/**
 * 供应商店铺商品分页（/newbuyer/33/goods/suppliershoptaggoodslist.do），旧版店铺页使用
 */
public class SupplierGoodsEntity {

    private List<ShopGoodsBasicSchemaEntity> goodsList;
    /**
     * Stored as a String, not a boolean, so callers compare its text; it stays null until
     * setIsLastPage is called.
     */
    private String isLastPage;

    public List<ShopGoodsBasicSchemaEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopGoodsBasicSchemaEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }
}
