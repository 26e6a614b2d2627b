/*
 * One shop goods with its name, logo, picture array, price, stock, status, collect flag, spec
 * flag, its ShopGoodsSpecEntity list and the owning shop as a ShopEntity from this package;
 * numbers and flags are strings, so callers parse and compare them.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

import java.util.List;

/**
 * 店铺商品详情（/newbuyer/33/goods/shopgoodsdetail.do）
 */
public class ShopGoodsEntity {

    private String goodsName;
    private String goodsLogo;
    /**
     * Pictures are an array rather than a list; the getter returns the same array, so writing into
     * it changes this object.
     */
    private String[] goodsPics;
    private String goodsPrice;
    private String goodsInventory;
    private String status;
    /**
     * isCollect and isSpec are text flags; nothing here says which values mean true.
     */
    private String isCollect;
    private String isSpec;
    /**
     * Per-spec price, stock and cart count live in these items, beside the goods-level price and
     * stock.
     */
    private List<ShopGoodsSpecEntity> specList;
    /**
     * The field named storeSchemal holds the shop, and its getter and setter keep that name.
     */
    private ShopEntity storeSchemal;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String[] getGoodsPics() {
        return goodsPics;
    }

    public void setGoodsPics(String[] goodsPics) {
        this.goodsPics = goodsPics;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsSpec() {
        return isSpec;
    }

    public void setIsSpec(String isSpec) {
        this.isSpec = isSpec;
    }

    public List<ShopGoodsSpecEntity> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ShopGoodsSpecEntity> specList) {
        this.specList = specList;
    }

    public ShopEntity getStoreSchemal() {
        return storeSchemal;
    }

    public void setStoreSchemal(ShopEntity storeSchemal) {
        this.storeSchemal = storeSchemal;
    }
}
