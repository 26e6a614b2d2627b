/*
 * Serializable spec-selection state built from a FlowEntity. It copies the response fields and
 * adds spec names, a prop union map, and the current color, size and tagOne choices. For the
 * object to be stored or passed, every field type must serialize, including SKUEntity,
 * SpecPropNameEntity, and the list and map values.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 规格弹框的数据：接口数据加上规格名列表、规格组合和当前选择（颜色、尺寸、单规格值），可缓存
 */
public class FlowListEntity implements Serializable {

    private String selectedSku;
    private String limitedQuantity;
    private String goodsLogo;
    private String price;
    private String inventory;
    private List<SKUEntity> skuList;
    /**
     * specPropNameList and propUnion stay null until set, so readers must null-check them.
     */
    private List<SpecPropNameEntity> specPropNameList;
    /**
     * The map is keyed by string, with lists of strings as values. It is declared as a HashMap
     * rather than a Map, so a setter caller must pass a HashMap.
     */
    private HashMap<String, List<String>> propUnion;
    /**
     * color, size and tagOne start null and are set only through their setters; the constructor
     * never fills them.
     */
    private String color;
    private String size;
    private String tagOne;

    /**
     * Leaves every field null.
     */
    public FlowListEntity() {
    }

    /**
     * Copies the response fields; propUnion and specPropNameList are set afterwards from the raw
     * JSON.
     */
    public FlowListEntity(FlowEntity flowEntity) {
        // A null FlowEntity yields an object with every field null rather than an exception.
        if (flowEntity != null) {
            this.selectedSku = flowEntity.getSelectedSku();
            this.limitedQuantity = flowEntity.getLimitedQuantity();
            this.goodsLogo = flowEntity.getGoodsLogo();
            this.price = flowEntity.getPrice();
            this.inventory = flowEntity.getInventory();
            // The sku list is shared with the FlowEntity, not copied, so a change to the list
            // shows through both objects.
            this.skuList = flowEntity.getSkuList();
        }
    }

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

    public List<SpecPropNameEntity> getSpecPropNameList() {
        return specPropNameList;
    }

    public void setSpecPropNameList(List<SpecPropNameEntity> specPropNameList) {
        this.specPropNameList = specPropNameList;
    }

    public HashMap<String, List<String>> getPropUnion() {
        return propUnion;
    }

    public void setPropUnion(HashMap<String, List<String>> propUnion) {
        this.propUnion = propUnion;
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

    public String getTagOne() {
        return tagOne;
    }

    public void setTagOne(String tagOne) {
        this.tagOne = tagOne;
    }
}
