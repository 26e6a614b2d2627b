/*
 * Shop reference for goods detail with only storeId, storeName and storeLogourl strings; a
 * different class from the groupon ShopEntity, which uses shopId-style names.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

/**
 * 商品所属店铺
 */
public class ShopEntity {

    private String storeId;
    private String storeName;
    private String storeLogourl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogourl() {
        return storeLogourl;
    }

    public void setStoreLogourl(String storeLogourl) {
        this.storeLogourl = storeLogourl;
    }
}
