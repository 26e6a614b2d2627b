/*
 * Observable bottom-bar state: an int for the collect drawable and a canBuy flag, each raising its
 * data-binding change notice when set.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 商品详情底部栏：收藏、购物车数量和按钮状态
 */
public class SelfNormalBottomViewModel extends BaseObservable {

    /**
     * collectDrawableLeft is an int, not a Drawable; its meaning is left to whichever binding
     * reads it.
     */
    private int collectDrawableLeft;
    private boolean canBuy;

    @Bindable
    public int getCollectDrawableLeft() {
        return collectDrawableLeft;
    }

    public void setCollectDrawableLeft(int collectDrawableLeft) {
        this.collectDrawableLeft = collectDrawableLeft;
        notifyPropertyChanged(BR.collectDrawableLeft);
    }

    /**
     * Data binding resolves the canBuy property through this is-prefixed getter.
     */
    @Bindable
    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
        notifyPropertyChanged(BR.canBuy);
    }
}
