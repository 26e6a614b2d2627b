/*
 * Carries the shop id parameter for a supplier shop. It starts as an empty string, so the getter
 * returns non-null unless setShopid(null) is called.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.entity;

import java.io.Serializable;

/**
 * 供货商商铺参数实体
 */
public class SupplierShopParamEntity implements Serializable {
    private String shopid = "";

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

}
