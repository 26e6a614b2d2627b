/*
 * Holds display-ready state for one goods row: ids, spec, name, price, quantity and image strings
 * plus Android visibility, color and enable values. Every member is a plain accessor with no
 * derived values. Unlike the other two view objects, setCanBuy only stores the flag, so the caller
 * must itself set the background, status, price and quantity-control visibility to match it.
 */
package com.calrezo.eabuyer.shoppingcart.model.viewobject;

import android.graphics.drawable.Drawable;

public class ShopScGoodsViewObject {
    private String id;
    private String specId;
    /**
     * Price text color set by the caller; it is 0 until set.
     */
    private int goodsPriceTextColor;
    private String specName;
    /**
     * Edit-mode quantity as text, held apart from numInCart; the two are never synced here.
     */
    private String editModeCount;
    private boolean canBuy;
    /**
     * Has no initial value, so it is 0 until set, unlike the resource-id default in the other view
     * objects.
     */
    private int backgroundColor;


    private boolean addEnable;
    private boolean reduceEnable;
    /**
     * Whether the row's selection checkbox can be toggled; nothing here ties it to canBuy.
     */
    private boolean checkBoxEnable;
    /**
     * Visibility int for the status area, paired with statusDrawable, which stays null until set.
     */
    private int statusVisibility;
    private int goodsNameColor;
    /**
     * Visibility of the add and reduce controls as a group, while addEnable and reduceEnable set
     * each button's enabled state.
     */
    private int addCutVisibility;
    private int goodsPriceVisibility;
    private Drawable statusDrawable;
    private String goodsName;
    private String goodsId;
    private String goodsPrice;
    /**
     * Quantity in the cart kept as a String, not an int as in the other view objects, so it is
     * shown as given and any arithmetic needs parsing by the caller.
     */
    private String numInCart;
    private String goodsUrl;

    public int getGoodsPriceTextColor() {
        return goodsPriceTextColor;
    }

    public void setGoodsPriceTextColor(int goodsPriceTextColor) {
        this.goodsPriceTextColor = goodsPriceTextColor;
    }

    public int getGoodsPriceVisibility() {
        return goodsPriceVisibility;
    }

    public void setGoodsPriceVisibility(int goodsPriceVisibility) {
        this.goodsPriceVisibility = goodsPriceVisibility;
    }

    public String getEditModeCount() {
        return editModeCount;
    }

    public void setEditModeCount(String editModeCount) {
        this.editModeCount = editModeCount;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    /**
     * Stores the flag only; no background, visibility or enable field changes with it.
     */
    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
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

    public int getAddCutVisibility() {
        return addCutVisibility;
    }

    public void setAddCutVisibility(int addCutVisibility) {
        this.addCutVisibility = addCutVisibility;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isCheckBoxEnable() {
        return checkBoxEnable;
    }

    public void setCheckBoxEnable(boolean checkBoxEnable) {
        this.checkBoxEnable = checkBoxEnable;
    }

    public int getGoodsNameColor() {
        return goodsNameColor;
    }

    public void setGoodsNameColor(int goodsNameColor) {
        this.goodsNameColor = goodsNameColor;
    }

    public int getStatusVisibility() {
        return statusVisibility;
    }

    public void setStatusVisibility(int statusVisibility) {
        this.statusVisibility = statusVisibility;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNumInCart() {
        return numInCart;
    }

    public void setNumInCart(String numInCart) {
        this.numInCart = numInCart;
    }

    public Drawable getStatusDrawable() {
        return statusDrawable;
    }

    public void setStatusDrawable(Drawable statusDrawable) {
        this.statusDrawable = statusDrawable;
    }
}
