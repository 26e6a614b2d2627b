package com.calrezo.eacommonframework.common.base.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eacommonframework.BR;

/**
 * What the normal tool bar shows: the title, and on the right a text or an icon resource.
 * Changes are pushed to the bound tool bar.
 */
public class NormalToolBarViewModel extends BaseObservable {

    private String title;
    private String rightContent;
    private int rightImageRes;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
        notifyPropertyChanged(BR.rightContent);
    }

    @Bindable
    public int getRightImageRes() {
        return rightImageRes;
    }

    public void setRightImageRes(int rightImageRes) {
        this.rightImageRes = rightImageRes;
        notifyPropertyChanged(BR.rightImageRes);
    }
}
