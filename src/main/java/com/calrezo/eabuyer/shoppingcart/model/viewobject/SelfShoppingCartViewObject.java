/*
 * Holds display-ready state for one cart row: name, id, price and image strings plus Android
 * visibility and enable values. Every accessor stores and returns values unchanged except
 * setCanBuy, which also rewrites four display fields, so setters for those fields only stick if
 * called after it.
 */
package com.calrezo.eabuyer.shoppingcart.model.viewobject;

import android.view.View;

import com.calrezo.eabuyer.R;

public class SelfShoppingCartViewObject {
    private String editModeCount;//编辑模式的数量
    /**
     * Color resource id whose initial value matches what setCanBuy(true) writes, so an object that
     * never gets setCanBuy still has the buyable background.
     */
    private int rlBackgroundColor = R.color.base_FFFFFF;
    /**
     * View.VISIBLE or View.GONE when set by setCanBuy, but setPriceVisibility stores any int.
     */
    private int priceVisibility;
    private boolean canBuy;//表示收藏的商品能购买
    private int countVisibility;//表示数量选择器是否可见
    private int goodsStatusVisibility;
    /**
     * Enable flags for the quantity controls; setCanBuy does not change them.
     */
    private boolean addEnable;
    private boolean reduceEnable;
    private int goodsNameColor;//字体颜色

    private boolean isGroup;
    private String goodsName;
    private String goodsId;
    /**
     * Price is kept only as display text here; no numeric value is stored beside it.
     */
    private String goodsPrice;
    private String goodsUrl;
    private String statusContent;
    private int countInCart;//最初的数量

    public String getEditModeCount() {
        return editModeCount;
    }

    public void setEditModeCount(String editModeCount) {
        this.editModeCount = editModeCount;
    }

    public boolean isAddEnable() {
        return addEnable;
    }

    public void setAddEnable(boolean addEnable) {
        this.addEnable = addEnable;
    }

    public boolean isReduceEnable() {
        return reduceEnable;
    }

    public void setReduceEnable(boolean reduceEnable) {
        this.reduceEnable = reduceEnable;
    }

    public int getGoodsNameColor() {
        return goodsNameColor;
    }

    public void setGoodsNameColor(int goodsNameColor) {
        this.goodsNameColor = goodsNameColor;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getRlBackgroundColor() {
        return rlBackgroundColor;
    }

    public void setRlBackgroundColor(int rlBackgroundColor) {
        this.rlBackgroundColor = rlBackgroundColor;
    }

    public int getCountVisibility() {
        return countVisibility;
    }

    public void setCountVisibility(int countVisibility) {
        this.countVisibility = countVisibility;
    }

    public int getPriceVisibility() {
        return priceVisibility;
    }

    /**
     * Call after setCanBuy if a different price visibility is wanted, since setCanBuy overwrites
     * it.
     */
    public void setPriceVisibility(int priceVisibility) {
        this.priceVisibility = priceVisibility;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    /**
     * Same mapping as SelfSCGoodsViewObject. True gives background R.color.base_FFFFFF, price and
     * count VISIBLE, and status GONE. False gives R.color.Buyer_F7F7F7, price and count GONE, and
     * status VISIBLE.
     */
    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
        if (canBuy) {
            rlBackgroundColor = R.color.base_FFFFFF;
            priceVisibility = View.VISIBLE;
            countVisibility = View.VISIBLE;
            goodsStatusVisibility = View.GONE;
        } else {
            rlBackgroundColor = R.color.Buyer_F7F7F7;
            priceVisibility = View.GONE;
            countVisibility = View.GONE;
            goodsStatusVisibility = View.VISIBLE;
        }
    }

    public int getGoodsStatusVisibility() {
        return goodsStatusVisibility;
    }

    /**
     * Stores the value as given; the next setCanBuy call overwrites it.
     */
    public void setGoodsStatusVisibility(int goodsStatusVisibility) {
        this.goodsStatusVisibility = goodsStatusVisibility;
    }

    public int getCountInCart() {
        return countInCart;
    }

    public void setCountInCart(int countInCart) {
        this.countInCart = countInCart;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }
}
