/*
 * Serializable data for one SKU: spec id, name, logo, price and inventory strings, plus a list of
 * PropValuesEntity pairs. FlowEntity and FlowListEntity hold these in their sku lists, and because
 * both of those serialize, this class and its PropValuesEntity list must serialize too.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个 SKU：规格标识、名称、图片、价格、库存和各规格取值
 */
public class SKUEntity implements Serializable {

    private String specId;
    private String goodsName;
    private String goodsLogo;
    private String price;
    /**
     * Price and inventory are strings, so parsing and null handling fall to the caller.
     */
    private String inventory;
    private List<PropValuesEntity> propValues;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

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

    public List<PropValuesEntity> getPropValues() {
        return propValues;
    }

    public void setPropValues(List<PropValuesEntity> propValues) {
        this.propValues = propValues;
    }
}
