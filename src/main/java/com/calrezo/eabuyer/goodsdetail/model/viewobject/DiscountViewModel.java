/*
 * Carries visibility flags for the discount area's rows and titles, plus the promotion dialog's
 * data, as bindable properties. Unlike its sibling models, it relies on BaseObservable's own
 * callback registry. Each setter therefore calls notifyPropertyChanged with the generated BR id of
 * its getter to refresh bound views.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.ShopPromotionDialogViewObject;

public class DiscountViewModel extends BaseObservable {
    /**
     * The first three flags default to 0, which is View.VISIBLE, while the ep title, discount
     * title and full-reduce flags start as View.GONE. A new instance therefore shows those three
     * elements and hides the other three.
     */
    private int limitVisibility;
    private int supplierPostageVisibility;
    private int discountVisibility;
    private int epTitleVisibility = View.GONE;
    private int discountTitleVisibility = View.GONE;
    private int fullReduceVisibility = View.GONE;
    private ShopPromotionDialogViewObject dialogViewObject;

    /**
     * Creates the dialog object at construction, so getDialogViewObject returns non-null until a
     * caller passes null to the setter.
     */
    public DiscountViewModel(){
        dialogViewObject = new ShopPromotionDialogViewObject();
    }

    @Bindable
    public int getLimitVisibility() {
        return limitVisibility;
    }

    public void setLimitVisibility(int limitVisibility) {
        this.limitVisibility = limitVisibility;
        notifyPropertyChanged(BR.limitVisibility);
    }
    @Bindable
    public int getSupplierPostageVisibility() {
        return supplierPostageVisibility;
    }

    public void setSupplierPostageVisibility(int supplierPostageVisibility) {
        this.supplierPostageVisibility = supplierPostageVisibility;
        notifyPropertyChanged(BR.supplierPostageVisibility);
    }
    @Bindable
    public int getDiscountVisibility() {
        return discountVisibility;
    }

    public void setDiscountVisibility(int discountVisibility) {
        this.discountVisibility = discountVisibility;
        notifyPropertyChanged(BR.discountVisibility);
    }
    @Bindable
    public int getEpTitleVisibility() {
        return epTitleVisibility;
    }

    public void setEpTitleVisibility(int epTitleVisibility) {
        this.epTitleVisibility = epTitleVisibility;
        notifyPropertyChanged(BR.epTitleVisibility);
    }
    @Bindable
    public int getDiscountTitleVisibility() {
        return discountTitleVisibility;
    }

    public void setDiscountTitleVisibility(int discountTitleVisibility) {
        this.discountTitleVisibility = discountTitleVisibility;
        notifyPropertyChanged(BR.discountTitleVisibility);
    }
    @Bindable
    public int getFullReduceVisibility() {
        return fullReduceVisibility;
    }

    public void setFullReduceVisibility(int fullReduceVisibility) {
        this.fullReduceVisibility = fullReduceVisibility;
        notifyPropertyChanged(BR.fullReduceVisibility);
    }

    @Bindable
    public ShopPromotionDialogViewObject getDialogViewObject() {
        return dialogViewObject;
    }

    /**
     * Replacing the object notifies bindings of the new instance as a whole. Changes made later
     * inside either object are not announced by this class.
     */
    public void setDialogViewObject(ShopPromotionDialogViewObject dialogViewObject) {
        this.dialogViewObject = dialogViewObject;
        notifyPropertyChanged(BR.dialogViewObject);
    }
}
