/*
 * Holds the display state of one goods row in a data-bound list: display texts, visibility flags
 * for optional views, and three colors. Each setter stores its value and then calls notifyChange
 * with the generated BR id that matches its @Bindable getter, so views bound to that property
 * re-read it. getViewType gives the layout resource a BindingAdapterItemType consumer uses to
 * inflate the row. Callbacks register through addOnPropertyChangedCallback and share one
 * PropertyChangeRegistry, which notifyChange and addOnPropertyChangedCallback recreate if it is
 * null.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.view.View;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;

/**
 * One goods row of the enterprise confirm-order list: name, price, picture, count and the status, limit and delivery notes.
 */
public class ItemSelfGoodsBean implements BindingAdapterItemType,Observable {
    /**
     * The layout resource id doubles as the view type, so every instance of this bean reports the
     * same type and is drawn with the same layout.
     */
    @Override
    public int getViewType() {
        return R.layout.item_confirm_order_self_goods;
    }

    private String name;
    private String storePrice;
    private String smallLogoUrl;
    private String count;
    private String specName;
    private String eptitle;
    private String goodsLimitText;
    private String goodsLimitMsg;
    private String goodsCanDeliveryText;
    private String goodsStatusText;
    /**
     * Visibility fields hold View.VISIBLE, View.INVISIBLE or View.GONE and are handed to bound
     * views as is. Every flag starts GONE except the count flag, which starts VISIBLE, so a fresh
     * bean hides each optional line until its setter is called.
     */
    private int isGoodsSpecNameVisibility = View.GONE;
    private int isTvGoodsStatusVisibility = View.GONE;
    private int isTvGoodsLimitVisibility = View.GONE;
    private int isTvGoodsLimitMsgVisibility = View.GONE;
    private int isTvGoodsCountVisibility = View.VISIBLE;
    private int isTvGoodsPostageVisibility = View.GONE;
    private int isTvGoodsCanDeliveryVisibility = View.GONE;
    private int isTvGoodsNoDeliveryFeeVisibility = View.GONE;
    /**
     * Colors are packed ARGB ints in Android's color format, and the setters expect the same
     * format.
     */
    private int itemBackgroundColor = 0xffffffff;
    private int tvGoodsNameTextColor = 0xff333333;
    private int tvGoodsSpecTextColor = 0xff999999;

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Every setter keeps this order: assign the field first, then notify. Listeners read the
     * getter when notified, so notifying first would hand them the old value. The BR id must match
     * the getter's property name, or a different property is refreshed and this one stays stale.
     */
    public void setName(String name) {
        this.name = name;
        notifyChange(BR.name);
    }

    @Bindable
    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
        notifyChange(BR.storePrice);
    }

    @Bindable
    public String getSmallLogoUrl() {
        return smallLogoUrl;
    }

    public void setSmallLogoUrl(String smallLogoUrl) {
        this.smallLogoUrl = smallLogoUrl;
        notifyChange(BR.smallLogoUrl);
    }

    @Bindable
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
        notifyChange(BR.count);
    }

    @Bindable
    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
        notifyChange(BR.specName);
    }

    @Bindable
    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
        notifyChange(BR.eptitle);
    }

    @Bindable
    public String getGoodsLimitText() {
        return goodsLimitText;
    }

    public void setGoodsLimitText(String goodsLimitText) {
        this.goodsLimitText = goodsLimitText;
        notifyChange(BR.goodsLimitText);
    }

    @Bindable
    public String getGoodsLimitMsg() {
        return goodsLimitMsg;
    }

    public void setGoodsLimitMsg(String goodsLimitMsg) {
        this.goodsLimitMsg = goodsLimitMsg;
        notifyChange(BR.goodsLimitMsg);
    }

    @Bindable
    public String getGoodsCanDeliveryText() {
        return goodsCanDeliveryText;
    }

    public void setGoodsCanDeliveryText(String goodsCanDeliveryText) {
        this.goodsCanDeliveryText = goodsCanDeliveryText;
        notifyChange(BR.goodsCanDeliveryText);
    }

    @Bindable
    public String getGoodsStatusText() {
        return goodsStatusText;
    }

    public void setGoodsStatusText(String goodsStatusText) {
        this.goodsStatusText = goodsStatusText;
        notifyChange(BR.goodsStatusText);
    }

    @Bindable
    public int getIsGoodsSpecNameVisibility() {
        return isGoodsSpecNameVisibility;
    }

    public void setIsGoodsSpecNameVisibility(int isGoodsSpecNameVisibility) {
        this.isGoodsSpecNameVisibility = isGoodsSpecNameVisibility;
        notifyChange(BR.isGoodsSpecNameVisibility);
    }

    @Bindable
    public int getIsTvGoodsStatusVisibility() {
        return isTvGoodsStatusVisibility;
    }

    public void setIsTvGoodsStatusVisibility(int isTvGoodsStatusVisibility) {
        this.isTvGoodsStatusVisibility = isTvGoodsStatusVisibility;
        notifyChange(BR.isTvGoodsStatusVisibility);
    }

    @Bindable
    public int getIsTvGoodsLimitVisibility() {
        return isTvGoodsLimitVisibility;
    }

    public void setIsTvGoodsLimitVisibility(int isTvGoodsLimitVisibility) {
        this.isTvGoodsLimitVisibility = isTvGoodsLimitVisibility;
        notifyChange(BR.isTvGoodsLimitVisibility);
    }

    @Bindable
    public int getIsTvGoodsLimitMsgVisibility() {
        return isTvGoodsLimitMsgVisibility;
    }

    public void setIsTvGoodsLimitMsgVisibility(int isTvGoodsLimitMsgVisibility) {
        this.isTvGoodsLimitMsgVisibility = isTvGoodsLimitMsgVisibility;
        notifyChange(BR.isTvGoodsLimitMsgVisibility);
    }

    @Bindable
    public int getIsTvGoodsCountVisibility() {
        return isTvGoodsCountVisibility;
    }

    public void setIsTvGoodsCountVisibility(int isTvGoodsCountVisibility) {
        this.isTvGoodsCountVisibility = isTvGoodsCountVisibility;
        notifyChange(BR.isTvGoodsCountVisibility);
    }

    @Bindable
    public int getIsTvGoodsPostageVisibility() {
        return isTvGoodsPostageVisibility;
    }

    public void setIsTvGoodsPostageVisibility(int isTvGoodsPostageVisibility) {
        this.isTvGoodsPostageVisibility = isTvGoodsPostageVisibility;
        notifyChange(BR.isTvGoodsPostageVisibility);
    }

    @Bindable
    public int getIsTvGoodsCanDeliveryVisibility() {
        return isTvGoodsCanDeliveryVisibility;
    }

    public void setIsTvGoodsCanDeliveryVisibility(int isTvGoodsCanDeliveryVisibility) {
        this.isTvGoodsCanDeliveryVisibility = isTvGoodsCanDeliveryVisibility;
        notifyChange(BR.isTvGoodsCanDeliveryVisibility);
    }

    @Bindable
    public int getIsTvGoodsNoDeliveryFeeVisibility() {
        return isTvGoodsNoDeliveryFeeVisibility;
    }

    public void setIsTvGoodsNoDeliveryFeeVisibility(int isTvGoodsNoDeliveryFeeVisibility) {
        this.isTvGoodsNoDeliveryFeeVisibility = isTvGoodsNoDeliveryFeeVisibility;
        notifyChange(BR.isTvGoodsNoDeliveryFeeVisibility);
    }

    @Bindable
    public int getItemBackgroundColor() {
        return itemBackgroundColor;
    }

    public void setItemBackgroundColor(int itemBackgroundColor) {
        this.itemBackgroundColor = itemBackgroundColor;
        notifyChange(BR.itemBackgroundColor);
    }

    @Bindable
    public int getTvGoodsNameTextColor() {
        return tvGoodsNameTextColor;
    }

    public void setTvGoodsNameTextColor(int tvGoodsNameTextColor) {
        this.tvGoodsNameTextColor = tvGoodsNameTextColor;
        notifyChange(BR.tvGoodsNameTextColor);
    }

    @Bindable
    public int getTvGoodsSpecTextColor() {
        return tvGoodsSpecTextColor;
    }

    public void setTvGoodsSpecTextColor(int tvGoodsSpecTextColor) {
        this.tvGoodsSpecTextColor = tvGoodsSpecTextColor;
        notifyChange(BR.tvGoodsSpecTextColor);
    }

    /**
     * The registry is transient, so serialization skips it. A copy built without running field
     * initializers can hold null here, which is why notifyChange and addOnPropertyChangedCallback
     * recreate it before use.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Setters call this after changing a field. With no callbacks registered the notify reaches
     * nobody, so setters may run before any view is bound.
     */
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    /**
     * A callback added here receives every later notifyChange until it is removed; adding the same
     * callback twice is handled by the registry, not here.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.add(callback);
    }

    /**
     * If the registry is null, nothing can be registered, so the method returns without creating
     * one.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) propertyChangeRegistry.remove(callback);
    }
}
