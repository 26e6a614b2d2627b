/*
 * Describes one spec of a goods item: its id, name, price, inventory, sale count, owning goodsId,
 * status and number in the cart. Every value is a String with a plain getter and setter.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

public class GoodsSpecEntity {
    private String specId;
    private String specName;
    private String specPrice;
    private String specInventory;
    private String specSaleNum;
    /**
     * Ties the spec back to its goods item by id only; no object reference is kept.
     */
    private String goodsId;
    private String specStatus;
    /**
     * Held as a String, so any arithmetic on it needs a parse, and a null or non-numeric value
     * fails at that parse rather than here.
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

    public String getSpecSaleNum() {
        return specSaleNum;
    }

    public void setSpecSaleNum(String specSaleNum) {
        this.specSaleNum = specSaleNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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
