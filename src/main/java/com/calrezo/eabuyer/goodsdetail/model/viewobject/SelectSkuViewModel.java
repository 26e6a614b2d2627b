/*
 * Observable row state with a visibility int and a sku text. Both setters raise a data-binding
 * change notice, so bound views re-read the value.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 商品详情的已选规格行
 */
public class SelectSkuViewModel extends BaseObservable {

    private int selectSkuVisibility;
    private String skuContent;

    @Bindable
    public int getSelectSkuVisibility() {
        return selectSkuVisibility;
    }

    public void setSelectSkuVisibility(int selectSkuVisibility) {
        this.selectSkuVisibility = selectSkuVisibility;
        notifyPropertyChanged(BR.selectSkuVisibility);
    }

    @Bindable
    public String getSkuContent() {
        return skuContent;
    }

    /**
     * There is no trimming or checking, so null or empty text is stored and handed to the view
     * unchanged.
     */
    public void setSkuContent(String skuContent) {
        this.skuContent = skuContent;
        notifyPropertyChanged(BR.skuContent);
    }
}
