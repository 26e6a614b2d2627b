package com.calrezo.eabuyer.common.model;

/**
 * A shop type of the public configuration; the category popup hands it on as a ShopTypeModel.
 */
public class ShopTypeIndexModel extends ShopTypeModel {
    private String shopTypeId;
    private String shopTypeName;
    private int status;

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
