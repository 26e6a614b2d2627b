/*
 * Carries the shop page's target parameters as two plain strings, the shop id and the
 * public-service flag, with no checks or defaults; either may be null.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

/**
 * 店铺页参数（target_param）：店铺标识和是否公益服务店
 */
public class ShopParams {

    private String shopid;
    private String ispubservice;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getIspubservice() {
        return ispubservice;
    }

    public void setIspubservice(String ispubservice) {
        this.ispubservice = ispubservice;
    }
}
