/*
 * Holds the display-ready state of one goods row: ids, spec, name, price and image strings plus
 * Android color, visibility and enable values that a list row can read directly. Most members are
 * plain accessors with no checks, so nulls and any int are stored as given. setCanBuy is the one
 * method with side effects. It rewrites the background, price, count and status visibility
 * together, so a setter meant to override one of those must run after it.
 */
package com.calrezo.eabuyer.shoppingcart.model.viewobject;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.calrezo.eabuyer.R;

public class SelfSCGoodsViewObject {
    private String oldPrice;
    /**
     * Color value chosen by the caller; unlike rlBackgroundColor it has no default, so it is 0
     * until set.
     */
    private int priceTextColor;
    /**
     * Written only by setCanBuy: View.VISIBLE when the goods can be bought, View.GONE otherwise.
     */
    private int priceVisibility;
    private String id;
    private String specId;
    private String specName;
    /**
     * Numeric price kept beside the goodsPrice and oldPrice strings; the three are set
     * independently and never reconciled here.
     */
    private Double goodsPriceDouble;
    private String editModeCount;//编辑模式的数量
    /**
     * Color resource id rather than a resolved color. It starts as R.color.base_FFFFFF, the value
     * setCanBuy(true) writes, so a new object already has the buyable background.
     */
    private int rlBackgroundColor = R.color.base_FFFFFF;
    private boolean canBuy;//表示收藏的商品能购买
    private int countVisibility;//表示数量选择器是否可见
    private int goodsNameColor;//字体颜色
    /**
     * View visibility constant for the status area; setCanBuy always sets it opposite to the count
     * selector.
     */
    private int goodsStatusVisibility;
    private Drawable statusDrawable;
    /**
     * Enable flags for the plus and minus controls; setCanBuy leaves these, goodsNameColor and
     * statusDrawable untouched, so the caller sets them separately.
     */
    private boolean addEnable;
    private boolean reduceEnable;
    private String goodsName;
    private String goodsId;
    private String goodsPrice;
    private String goodsUrl;
    private boolean isGroup;
    /**
     * Quantity as an int, while editModeCount keeps the edit-mode quantity as text; nothing here
     * keeps the two in step.
     */
    private int countInCart;
    private int limitVisibility;
    private String limitNumText;
    private String statusContent;

    public String getStatusContent() {
        return statusContent;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }

    public int getPriceTextColor() {
        return priceTextColor;
    }

    public void setPriceTextColor(int priceTextColor) {
        this.priceTextColor = priceTextColor;
    }

    public int getLimitVisibility() {
        return limitVisibility;
    }

    public void setLimitVisibility(int limitVisibility) {
        this.limitVisibility = limitVisibility;
    }

    public String getLimitNumText() {
        return limitNumText;
    }

    public void setLimitNumText(String limitNumText) {
        this.limitNumText = limitNumText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Double getGoodsPriceDouble() {
        return goodsPriceDouble;
    }

    public void setGoodsPriceDouble(Double goodsPriceDouble) {
        this.goodsPriceDouble = goodsPriceDouble;
    }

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

    public boolean isCanBuy() {
        return canBuy;
    }

    /**
     * Stores the flag and derives four display fields from it, overwriting earlier setter calls on
     * them. For example, setCanBuy(false) gives background R.color.Buyer_F7F7F7, price and count
     * GONE, and status VISIBLE. setCanBuy(true) gives R.color.base_FFFFFF, price and count
     * VISIBLE, and status GONE.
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
     * Overrides only the status visibility; a later setCanBuy call replaces it again.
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

    public Drawable getStatusDrawable() {
        return statusDrawable;
    }

    public void setStatusDrawable(Drawable statusDrawable) {
        this.statusDrawable = statusDrawable;
    }
}
