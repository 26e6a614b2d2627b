/*
 * Holds one shop tab flag string, which H5ShopTemplateActivity.obtainFlag reads and stores.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.activity;

public class ShopTabFlagEntity {
    private String shopTabFlag;

    public String getShopTabFlag() {
        return shopTabFlag;
    }

    public void setShopTabFlag(String shopTabFlag) {
        this.shopTabFlag = shopTabFlag;
    }
}
