/*
 * Wraps one shop id string in a Serializable object; the id is null until set.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.io.Serializable;

public class ShopIdParam implements Serializable {
    private String shopid;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
