/*
 * Observable summary of a package section: a layout visibility int, plus a package count and a max
 * save money amount, both kept as strings. Every setter raises the matching data-binding change
 * notice, so bound views redraw at once.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 商品详情的套餐区：套餐数量和最多可省金额
 */
public class PackageGoodsViewModel extends BaseObservable {

    private int layoutVisibility;
    private String maxSaveMoney;
    /**
     * packageCount is a String, not a number; callers format it before setting it.
     */
    private String packageCount;

    @Bindable
    public int getLayoutVisibility() {
        return layoutVisibility;
    }

    public void setLayoutVisibility(int layoutVisibility) {
        this.layoutVisibility = layoutVisibility;
        notifyPropertyChanged(BR.layoutVisibility);
    }

    @Bindable
    public String getMaxSaveMoney() {
        return maxSaveMoney;
    }

    public void setMaxSaveMoney(String maxSaveMoney) {
        this.maxSaveMoney = maxSaveMoney;
        notifyPropertyChanged(BR.maxSaveMoney);
    }

    @Bindable
    public String getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(String packageCount) {
        this.packageCount = packageCount;
        notifyPropertyChanged(BR.packageCount);
    }
}
