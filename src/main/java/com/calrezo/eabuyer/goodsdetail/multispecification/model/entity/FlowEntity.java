/*
 * Serializable response data for a spec lookup: a preselected sku, a limited quantity, default
 * logo, price and inventory strings, and the SKUEntity list. FlowListEntity copies these fields in
 * its constructor, so any field added here must be copied there too to reach it.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 规格接口（/newbuyer/33/goods/goodsspecinfos.do）的数据：预选 SKU、限购数量、默认图片价格库存和 SKU 列表
 */
public class FlowEntity implements Serializable {

    private String selectedSku;
    /**
     * Quantities and price are strings, so callers must parse them and cope with null or
     * non-numeric values.
     */
    private String limitedQuantity;
    private String goodsLogo;
    private String price;
    private String inventory;
    private List<SKUEntity> skuList;

    public String getSelectedSku() {
        return selectedSku;
    }

    public void setSelectedSku(String selectedSku) {
        this.selectedSku = selectedSku;
    }

    public String getLimitedQuantity() {
        return limitedQuantity;
    }

    public void setLimitedQuantity(String limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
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

    public List<SKUEntity> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SKUEntity> skuList) {
        this.skuList = skuList;
    }
}
