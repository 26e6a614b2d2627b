/*
 * Holds one shop block of the shop cart list with its running totals: the summed price, the
 * minimum for home delivery and the count of selected goods. The totals are plain fields, and
 * nothing in this class recomputes them, so whoever changes the selection must update them
 * together with goodsViewObjects.
 */
package com.calrezo.eabuyer.shoppingcart.model.viewobject;

import java.util.List;

/**
 * A shop block of the shop cart list with its running totals.
 */
public class ShopScViewObject {
    private String id;
    private String shopName;
    private int getCardVisibility;
    /**
     * A double, so summing prices such as 0.1 + 0.2 gives 0.30000000000000004; round before
     * display.
     */
    private double sumPrice;
    private double minToHome;
    /**
     * 0 until set, and not derived from goodsViewObjects.
     */
    private int selectCount;
    private List<ShopScGoodsViewObject> goodsViewObjects;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getGetCardVisibility() {
        return getCardVisibility;
    }

    public void setGetCardVisibility(int getCardVisibility) {
        this.getCardVisibility = getCardVisibility;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }

    public double getMinToHome() {
        return minToHome;
    }

    public void setMinToHome(double minToHome) {
        this.minToHome = minToHome;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public List<ShopScGoodsViewObject> getGoodsViewObjects() {
        return goodsViewObjects;
    }

    public void setGoodsViewObjects(List<ShopScGoodsViewObject> goodsViewObjects) {
        this.goodsViewObjects = goodsViewObjects;
    }

}
