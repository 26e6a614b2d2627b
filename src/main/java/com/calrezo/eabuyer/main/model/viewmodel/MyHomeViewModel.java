/*
 * Display data for the "my" page: avatar, name, goods and shop counts, order-status badges,
 * balance and pay-password flag. It does not extend BaseObservable, so its setters do not notify
 * any bound view; a screen must re-bind or re-render after changing it.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.util.List;

/**
 * 我的页面显示数据，由 MyHomeEntity 的 JSON 解析而来
 */
public class MyHomeViewModel {

    private String iconUrl;
    private String name;
    private String goodsCount;
    private String shopCount;
    /**
     * Holds OrderStatusViewModel items, each a status id with its count, both as text.
     */
    private List<OrderStatusViewModel> orderStatus;
    /**
     * Balance and pay-password flag are Strings, so checks on them are text comparisons in the
     * caller.
     */
    private String myBalance;
    private String hasPayPwd;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getShopCount() {
        return shopCount;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    public List<OrderStatusViewModel> getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(List<OrderStatusViewModel> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMyBalance() {
        return myBalance;
    }

    public void setMyBalance(String myBalance) {
        this.myBalance = myBalance;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }
}
