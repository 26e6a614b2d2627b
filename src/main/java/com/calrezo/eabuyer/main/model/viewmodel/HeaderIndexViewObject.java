/*
 * Data-binding model for the home header's two drawables. Each getter is @Bindable, and each
 * setter stores the drawable and then notifies by its BR id, so bound views redraw when either
 * changes.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;

import com.calrezo.eabuyer.BR;

/**
 * 首页头部：左侧扫码图标和中间搜索框背景
 */
public class HeaderIndexViewObject extends BaseObservable {

    private Drawable leftDrawable;
    private Drawable centerDrawable;

    @Bindable
    public Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        // Without this notification a bound ImageView or background would keep the old drawable;
        // the BR id comes from the @Bindable getter above.
        notifyPropertyChanged(BR.leftDrawable);
    }

    @Bindable
    public Drawable getCenterDrawable() {
        return centerDrawable;
    }

    public void setCenterDrawable(Drawable centerDrawable) {
        this.centerDrawable = centerDrawable;
        // Same rule as setLeftDrawable, for the centre drawable.
        notifyPropertyChanged(BR.centerDrawable);
    }
}
