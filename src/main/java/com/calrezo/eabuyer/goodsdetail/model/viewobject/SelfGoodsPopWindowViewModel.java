/*
 * Observable state for a collect entry in a pop-up menu. The label text, the Drawable icon and the
 * visibility int are bindable and notify when set. The text colour int is a plain field.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import android.graphics.drawable.Drawable;

/**
 * 商品详情右上角更多菜单
 */
public class SelfGoodsPopWindowViewModel extends BaseObservable {

    private String collectContent;
    private Drawable collectDrawable;
    private int visibility;
    private int collectTextColor;

    @Bindable
    public String getCollectContent() {
        return collectContent;
    }

    public void setCollectContent(String collectContent) {
        this.collectContent = collectContent;
        notifyPropertyChanged(BR.collectContent);
    }

    @Bindable
    public Drawable getCollectDrawable() {
        return collectDrawable;
    }

    public void setCollectDrawable(Drawable collectDrawable) {
        this.collectDrawable = collectDrawable;
        notifyPropertyChanged(BR.collectDrawable);
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    /**
     * BR.visibility is a single property id shared by every bindable getVisibility in the app; the
     * notice still reaches only bindings that observe this object.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        notifyPropertyChanged(BR.visibility);
    }

    /**
     * collectTextColor is not bindable and its setter sends no notice, so a colour change made
     * after binding shows only when the whole binding is refreshed.
     */
    public int getCollectTextColor() {
        return collectTextColor;
    }

    public void setCollectTextColor(int collectTextColor) {
        this.collectTextColor = collectTextColor;
    }
}
