/*
 * Data behind the shop QR-code page; its text fields pass through unchanged.
 */
package com.calrezo.eabuyer.shop.h5_shop.model;

import java.io.Serializable;

/**
 * 店铺二维码页的数据：店铺名、logo 和店铺地址（二维码内容）
 */
public class ShopQrcodeEntity implements Serializable {

    private String shopName;
    private String shopLogo;
    /**
     * The text that the QR code encodes.
     */
    private String shopUrl;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
