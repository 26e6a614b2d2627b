/*
 * Holds the display state of the goods-detail promotion block for Android data binding: eight text
 * values, five visibility flags and a nested discount-dialog model. Each setter stores its value
 * and then fires the matching generated BR id through one shared PropertyChangeRegistry, so a
 * bound layout re-reads only that property. Every visibility starts as View.GONE and every text as
 * null, so the block and each of its rows stay hidden until a caller sets them.
 * SelfGoodsDetailViewModelNew exposes an instance of this class as its saleActivityViewModel
 * property.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.view.View;

import com.calrezo.eabuyer.BR;

/**
 * 商品详情-营销活动
 */

public class SelfGoodsDetailSaleActivityViewModel implements Observable {
    private String epTag;
    private String epTitle;
    private String discountTitle;
    private String discountDesc;
    private String fullReduceTitle;
    private String fullReduceInfo;
    private String limitBuyTitle;
    private String limitBuyDesc;
    /**
     * The visibility values are meant to be View.VISIBLE, View.INVISIBLE or View.GONE; the setters
     * pass any int through unchecked, and no flag is derived from another or from whether a text
     * is set.
     */
    private int layoutVisibility = View.GONE;
    private int epVisibility = View.GONE;
    private int discountVisibility = View.GONE;
    private int fullReduceVisibility = View.GONE;
    private int limitVisibility = View.GONE;

    /**
     * Created eagerly so bindings that read through it never meet null at first layout.
     * setGoodsDiscountDialogViewModel swaps the reference and fires only this class's id, so edits
     * made inside the current instance are not announced here.
     */
    private GoodsDiscountDialogViewModel goodsDiscountDialogViewModel = new GoodsDiscountDialogViewModel();

    @Bindable
    public String getEpTag() {
        return epTag;
    }

    /**
     * Like every setter in this class, it notifies even when the new value equals the old one, so
     * each call triggers a rebind of that property.
     */
    public void setEpTag(String epTag) {
        this.epTag = epTag;
        notifyChange(BR.epTag);
    }

    @Bindable
    public String getEpTitle() {
        return epTitle;
    }

    public void setEpTitle(String epTitle) {
        this.epTitle = epTitle;
        notifyChange(BR.epTitle);
    }

    @Bindable
    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
        notifyChange(BR.discountTitle);
    }

    @Bindable
    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
        notifyChange(BR.discountDesc);
    }

    @Bindable
    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
        notifyChange(BR.fullReduceTitle);
    }

    @Bindable
    public String getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(String fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
        notifyChange(BR.fullReduceInfo);
    }

    @Bindable
    public String getLimitBuyTitle() {
        return limitBuyTitle;
    }

    public void setLimitBuyTitle(String limitBuyTitle) {
        this.limitBuyTitle = limitBuyTitle;
        notifyChange(BR.limitBuyTitle);
    }

    @Bindable
    public String getLimitBuyDesc() {
        return limitBuyDesc;
    }

    public void setLimitBuyDesc(String limitBuyDesc) {
        this.limitBuyDesc = limitBuyDesc;
        notifyChange(BR.limitBuyDesc);
    }

    @Bindable
    public int getEpVisibility() {
        return epVisibility;
    }

    public void setEpVisibility(int epVisibility) {
        this.epVisibility = epVisibility;
        notifyChange(BR.epVisibility);
    }

    @Bindable
    public int getDiscountVisibility() {
        return discountVisibility;
    }

    public void setDiscountVisibility(int discountVisibility) {
        this.discountVisibility = discountVisibility;
        notifyChange(BR.discountVisibility);
    }

    @Bindable
    public int getFullReduceVisibility() {
        return fullReduceVisibility;
    }

    public void setFullReduceVisibility(int fullReduceVisibility) {
        this.fullReduceVisibility = fullReduceVisibility;
        notifyChange(BR.fullReduceVisibility);
    }

    @Bindable
    public int getLimitVisibility() {
        return limitVisibility;
    }

    public void setLimitVisibility(int limitVisibility) {
        this.limitVisibility = limitVisibility;
        notifyChange(BR.limitVisibility);
    }

    /**
     * transient keeps the registry out of Java serialization. An instance built without running
     * field initializers would hold null here, which is why each method that uses the registry
     * first creates it.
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
    /**
     * With no registry there is nothing to remove, so none is created here.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    /**
     * 是否显示整个模块
     * @return
     */
    @Bindable
    public int getLayoutVisibility() {
        return layoutVisibility;
    }

    public void setLayoutVisibility(int layoutVisibility) {
        this.layoutVisibility = layoutVisibility;
        notifyChange(BR.layoutVisibility);
    }

    @Bindable
    public GoodsDiscountDialogViewModel getGoodsDiscountDialogViewModel() {
        return goodsDiscountDialogViewModel;
    }

    /**
     * Null is stored as given, and bindings that read through the dialog model then see null.
     */
    public void setGoodsDiscountDialogViewModel(GoodsDiscountDialogViewModel goodsDiscountDialogViewModel) {
        this.goodsDiscountDialogViewModel = goodsDiscountDialogViewModel;
        notifyChange(BR.goodsDiscountDialogViewModel);
    }
}
