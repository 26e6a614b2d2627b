/*
 * A plain holder for one SKU's display data across two spec dimensions, color and size. Every
 * value, price and inventory included, is a string, so any numeric use needs parsing by the
 * caller.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel;

/**
 * 一个 SKU 的展示数据：规格标识、颜色（第一维）、尺寸（第二维）、名称、图片、价格、库存
 */
public class SkuItem {

    private String specId;
    private String color;
    private String size;
    private String goodsName;
    private String logo;
    private String price;
    /**
     * Stock as text, while ShowBean keeps stock as an int. Copying between the two needs a
     * conversion that fails on non-numeric text.
     */
    private String inventory;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }
}
