/*
 * One page of the list. isLastPage is an int rather than a boolean.
 */
package com.calrezo.eabuyer.shop.shop_aid.model.entity;

import java.util.List;

/**
 * 公益服务店铺分页（/newbuyer/33/goods/adshoplist.do）
 */
public class ShopAidListReqEntity {

    /**
     * Compare this int with a number; it cannot be used directly as a condition.
     */
    private int isLastPage;
    private List<ShopAidEntity> list;

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ShopAidEntity> getList() {
        return list;
    }

    public void setList(List<ShopAidEntity> list) {
        this.list = list;
    }
}
