/*
 * Holds the seckill section's state for data binding: end-day text, end time in milliseconds,
 * current and pre-discount prices, a content string and visibility flags. Like its siblings, it
 * keeps callbacks in its own PropertyChangeRegistry by overriding BaseObservable's add and remove.
 * Every setter assigns its field before calling notifyChange with the getter's BR id. Nothing here
 * computes times or prices; values are stored exactly as callers pass them.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.view.View;

import com.calrezo.eabuyer.BR;

public class SecondKillViewModel extends BaseObservable implements Observable{
    private String endDaysContent;
    /**
     * Starts at 0 until setEndTimeMillSeconds runs, and the class runs no countdown of its own. A
     * long is needed because an int tops out at 2,147,483,647 ms, about 24.8 days.
     */
    private long endTimeMillSeconds;
    private String goodsPrice;
    private String preDisPrice;
    /**
     * The pre-discount price and the seckill content start hidden as GONE, while secKillVisibility
     * and timeVisibility default to 0, which is View.VISIBLE.
     */
    private int preDisPriceVisibility = View.GONE;
    private int secKillVisibility;
    private int timeVisibility;
    private String secKillContent;
    private int secKillContentVisibility = View.GONE;
    @Bindable
    public int getSecKillContentVisibility() {
        return secKillContentVisibility;
    }

    public void setSecKillContentVisibility(int secKillContentVisibility) {
        this.secKillContentVisibility = secKillContentVisibility;
        notifyChange(BR.secKillContentVisibility);
    }
    @Bindable
    public String getSecKillContent() {
        return secKillContent;
    }

    public void setSecKillContent(String secKillContent) {
        this.secKillContent = secKillContent;
        notifyChange(BR.secKillContent);
    }
    @Bindable
    public int getSecKillVisibility() {
        return secKillVisibility;
    }

    public void setSecKillVisibility(int secKillVisibility) {
        this.secKillVisibility = secKillVisibility;
        notifyChange(BR.secKillVisibility);
    }
    @Bindable
    public String getEndDaysContent() {
        return endDaysContent;
    }

    public void setEndDaysContent(String endDaysContent) {
        this.endDaysContent = endDaysContent;
        notifyChange(BR.endDaysContent);
    }
    @Bindable
    public long getEndTimeMillSeconds() {
        return endTimeMillSeconds;
    }

    public void setEndTimeMillSeconds(long endTimeMillSeconds) {
        this.endTimeMillSeconds = endTimeMillSeconds;
        notifyChange(BR.endTimeMillSeconds);
    }
    @Bindable
    public String getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * Notifies BR.goodsPrice, the id GoodsNamePriceViewModel also uses, so only the bound object
     * decides which price a view shows.
     */
    public void setGoodsPrice(String price) {
        this.goodsPrice = price;
        notifyChange(BR.goodsPrice);
    }

    @Bindable
    public String getPreDisPrice() {
        return preDisPrice;
    }

    public void setPreDisPrice(String preDisPrice) {
        this.preDisPrice = preDisPrice;
        notifyChange(BR.preDisPrice);
    }

    /**
     * Transient, and rebuilt on demand by notifyChange and addOnPropertyChangedCallback if null.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Removal leaves a null registry as it is.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }


    @Bindable
    public int getPreDisPriceVisibility() {
        return preDisPriceVisibility;
    }

    /**
     * The value is stored unchecked, so callers should pass a View visibility constant.
     */
    public void setPreDisPriceVisibility(int preDisPriceVisibilty) {
        this.preDisPriceVisibility = preDisPriceVisibilty;
        notifyChange(BR.preDisPriceVisibility);
    }
    @Bindable
    public int getTimeVisibility() {
        return timeVisibility;
    }

    public void setTimeVisibility(int timeVisibility) {
        this.timeVisibility = timeVisibility;
        notifyChange(BR.timeVisibility);
    }
}
