/*
 * Observable holder for a bar's left, center and right text and images, plus the center image
 * visibility and center text color, for use with data binding. Each getter is marked @Bindable,
 * which gives it a generated BR id. Each setter stores the new value and then calls
 * notifyPropertyChanged with that id, so bound views refresh only that property. A setter notifies
 * even when the value has not changed. Every int field reads 0 until it is set.
 */
package com.calrezo.eabuyer.common;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

public class CommonBarViewObject extends BaseObservable {

    private String rightTxt;
    private String centerTxt;
    private String leftTxt;
    private int leftImage;
    private int rightImage;
    private int centerImage;
    private int centerImageVisibility;
    private int centerTxtColor;

    @Bindable
    public String getLeftTxt() {
        return leftTxt;
    }

    public void setLeftTxt(String leftTxt) {
        this.leftTxt = leftTxt;
        // The BR id comes from the @Bindable getter's name, so renaming a getter also changes the
        // id that its setter must pass here.
        notifyPropertyChanged(BR.leftTxt);
    }

    @Bindable
    public int getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(int leftImage) {
        this.leftImage = leftImage;
        notifyPropertyChanged(BR.leftImage);

    }

    @Bindable
    public int getCenterImage() {
        return centerImage;
    }



    public void setCenterImage(int centerImage) {
        this.centerImage = centerImage;
        notifyPropertyChanged(BR.centerImage);
    }

    @Bindable
    public String getCenterTxt() {
        return centerTxt;
    }

    public void setCenterTxt(String centerTxt) {
        this.centerTxt = centerTxt;
        notifyPropertyChanged(BR.centerTxt);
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

    @Bindable
    public int getCenterImageVisibility() {
        return centerImageVisibility;
    }

    public void setCenterImageVisibility(int centerImageVisibility) {
        this.centerImageVisibility = centerImageVisibility;
        // An unset value is 0, which equals View.VISIBLE if this field is bound to a view's
        // visibility.
        notifyPropertyChanged(BR.centerImageVisibility);
    }

    @Bindable
    public int getCenterTxtColor() {
        return centerTxtColor;
    }

    public void setCenterTxtColor(int centerTxtColor) {
        this.centerTxtColor = centerTxtColor;
        notifyPropertyChanged(BR.centerTxtColor);
    }


}
