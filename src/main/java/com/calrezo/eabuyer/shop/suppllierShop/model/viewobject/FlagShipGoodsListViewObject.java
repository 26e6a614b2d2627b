/*
 * Carries a page of flagship-shop search results for display, with the total and last-page marker
 * kept as received strings and the goods already turned into view objects.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.viewobject;

import java.util.List;

/**
 * 旗舰店搜索商品的一页
 */
public class FlagShipGoodsListViewObject {

    /**
     * String, not int; an empty or non-numeric value cannot fail here, only where it is parsed.
     */
    private String total;
    private String isLastPage;
    private List<FlagShipGoodsViewObject> goodsList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<FlagShipGoodsViewObject> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<FlagShipGoodsViewObject> goodsList) {
        this.goodsList = goodsList;
    }
}
