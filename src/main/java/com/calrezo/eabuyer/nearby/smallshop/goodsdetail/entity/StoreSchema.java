/*
 * Holds a shop's id, name, logo URL, address, goods count and contact phone as public string
 * fields.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

public class StoreSchema {

    /**
     * - 店铺id
     */
    public String storeId;

    /**
     * - 店铺名称
     */
    public String storeName;

    /**
     * - 店铺logo
     */

    public String storeLogourl;

    /**
     * - 店铺地址
     */
    public String storeAddr;

    public String shopGoodsNum;

    /**
     * - 联系电话
     */
    public String contactTel;

    /**
     * Starts every field as an empty string, so a fresh instance has no null fields.
     */
    public StoreSchema() {
        storeId = "";
        storeName = "";
        storeLogourl = "";
        storeAddr = "";
        shopGoodsNum = "";
        contactTel = "";
    }
}
