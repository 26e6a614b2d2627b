/*
 * Holds what one store block of the platform cart list shows: id, name, shop type, an overseas
 * tips url, the getCardVisibility value and the block's goods as view objects.
 */
package com.calrezo.eabuyer.shoppingcart.model.viewobject;

import java.util.List;

/**
 * A store block of the platform cart list.
 */
public class SelfSCViewObject {
    private String id;
    private String name;
    private String shopType;
    private String tipsOverseasUrl;
    /**
     * An int that is 0 until set, which equals View.VISIBLE if it is passed to setVisibility. The
     * field name keeps its get prefix, so the accessors read getGetCardVisibility and
     * setGetCardVisibility.
     */
    private int getCardVisibility;
    /**
     * The goods of this block as view objects; null until set.
     */
    private List<SelfSCGoodsViewObject> goodsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getTipsOverseasUrl() {
        return tipsOverseasUrl;
    }

    public void setTipsOverseasUrl(String tipsOverseasUrl) {
        this.tipsOverseasUrl = tipsOverseasUrl;
    }

    public int getGetCardVisibility() {
        return getCardVisibility;
    }

    public void setGetCardVisibility(int getCardVisibility) {
        this.getCardVisibility = getCardVisibility;
    }

    public List<SelfSCGoodsViewObject> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SelfSCGoodsViewObject> goodsList) {
        this.goodsList = goodsList;
    }

}
