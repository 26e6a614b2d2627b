/*
 * One spec option with id, name, price, stock, status and the number already in the cart, all
 * strings with plain accessors.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

/**
 * 店铺商品的一个规格
 */
public class ShopGoodsSpecEntity {

    private String specId;
    private String specName;
    /**
     * Price and stock per spec are text, so comparing or summing them needs parsing first.
     */
    private String specPrice;
    private String specInventory;
    private String specStatus;
    /**
     * The count already in the cart, as text; nothing here keeps it in step with the cart itself.
     */
    private String numInCart;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }

    public String getSpecInventory() {
        return specInventory;
    }

    public void setSpecInventory(String specInventory) {
        this.specInventory = specInventory;
    }

    public String getSpecStatus() {
        return specStatus;
    }

    public void setSpecStatus(String specStatus) {
        this.specStatus = specStatus;
    }

    public String getNumInCart() {
        return numInCart;
    }

    public void setNumInCart(String numInCart) {
        this.numInCart = numInCart;
    }
}
