/*
 * Holds the fields shared by every cart goods entry, all as strings, and copy() lets one entry
 * take over another's shared values. Spec id and name are protected, so subclasses can read and
 * set them directly.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * Cart goods fields shared by the platform and shop carts; all values stay the server's strings.
 */
public class BaseGoodsEntity {
    private String goodsId;
    private String name;
    private String price;
    private String storePrice;
    /**
     * The quantity stays a string; summing it across entries needs parsing, and a null or empty
     * value fails only at that point.
     */
    private String numInCart;
    private String logoUrl;
    private String goodsStatus;
    private String goodsType;
    /**
     * Protected, unlike the fields above, so subclasses can reach it without the accessors.
     */
    protected String specId;
    protected String specName;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public String getNumInCart() {
        return numInCart;
    }

    public void setNumInCart(String numInCart) {
        this.numInCart = numInCart;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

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

    /**
     * Copies the shared fields from another entry.
     */
    public void copy(BaseGoodsEntity eqWebGoods) {
        // Assigns field by field from the other entry; specId and specName are not copied, so an
        // entry keeps its own spec after copy(). A null argument throws NullPointerException at
        // this first read. The strings are shared references, which is harmless because String is
        // immutable.
        goodsId = eqWebGoods.goodsId;
        name = eqWebGoods.name;
        price = eqWebGoods.price;
        storePrice = eqWebGoods.storePrice;
        numInCart = eqWebGoods.numInCart;
        logoUrl = eqWebGoods.logoUrl;
        goodsStatus = eqWebGoods.goodsStatus;
        goodsType = eqWebGoods.goodsType;
    }
}
