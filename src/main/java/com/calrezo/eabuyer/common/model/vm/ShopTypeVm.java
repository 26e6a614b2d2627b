/*
 * Mutable holder for a single shop type name, set in the constructor and changeable later through
 * the setter.
 */
package com.calrezo.eabuyer.common.model.vm;

/**
 * 店铺类型
 */
public class ShopTypeVm {

    private String shopTypeName;

    public ShopTypeVm(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }
}
