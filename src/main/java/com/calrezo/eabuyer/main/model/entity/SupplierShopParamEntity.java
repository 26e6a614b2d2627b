/*
 * Serializable carrier for one shop id string, which starts as an empty string rather than null.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.io.Serializable;

public class SupplierShopParamEntity implements Serializable {

    private String shopid = "";

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

}
