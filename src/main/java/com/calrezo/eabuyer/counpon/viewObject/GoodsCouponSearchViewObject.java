/*
 * Observable holder for a search bar's center text, center hint, right-side text and right image
 * resource id, read by data binding. Each setter stores the value and then calls
 * notifyPropertyChanged with the matching generated BR id, so bound views refresh only that
 * property.
 */
package com.calrezo.eabuyer.counpon.viewObject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

public class GoodsCouponSearchViewObject extends BaseObservable {

    private String centerTxt;
    private String centerHintTxt;
    private String rightTxt;
    /**
     * Drawable resource id for the right image; the int default is 0 until set.
     */
    private int rightImage;

    @Bindable
    public String getCenterTxt() {
        return centerTxt;
    }

    public void setCenterTxt(String centerTxt) {
        this.centerTxt = centerTxt;
        // Notifying after the assignment makes the binding read the new value.
        notifyPropertyChanged(BR.centerTxt);
    }

    @Bindable
    public String getCenterHintTxt() {
        return centerHintTxt;
    }

    public void setCenterHintTxt(String centerHintTxt) {
        this.centerHintTxt = centerHintTxt;
        notifyPropertyChanged(BR.centerHintTxt);
    }

    @Bindable
    public String getRightTxt() {
        return rightTxt;
    }

    public void setRightTxt(String rightTxt) {
        this.rightTxt = rightTxt;
        notifyPropertyChanged(BR.rightTxt);
    }

    @Bindable
    public int getRightImage() {
        return rightImage;
    }

    public void setRightImage(int rightImage) {
        this.rightImage = rightImage;
        notifyPropertyChanged(BR.rightImage);
    }
}
