/*
 * Header data for a shop.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

/**
 * 店铺头部信息：名称、图标、等级图标、地址、说明和是否已收藏
 */
public class ShopDescInfo {

    /**
     * All fields except collect are Strings shown as they are.
     */
    private String shopName;
    private String shopIcon;
    private String shopGradeIcon;
    private String shopAddress;
    private String msg;
    /**
     * Defaults to false until it is set, so an unset value reads as not collected.
     */
    private boolean collect;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getShopGradeIcon() {
        return shopGradeIcon;
    }

    public void setShopGradeIcon(String shopGradeIcon) {
        this.shopGradeIcon = shopGradeIcon;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Because the field is a boolean, the getter uses the is prefix.
     */
    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
