/*
 * Holds one nearby ad entry as a data-binding observable. Title, icon URL and banner visibility
 * are @Bindable, and each of their setters calls notifyPropertyChanged with the generated BR id,
 * so bound views refresh on every set. The id, category list and target condition have plain
 * accessors that send no notification, so a view bound to them only sees changes when it is bound
 * again.
 */
package com.calrezo.eabuyer.nearby.model.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.ArrayList;

/**
 * One nearby ad: a category tab (with its shop categories) or the banner image under the tabs.
 */
public class NearbyAdVM extends BaseObservable {

    private String adverId;
    private String title;
    private String iconsUrl;
    /**
     * The caller's list is stored as given, with no copy, so later edits by the caller show
     * through getClassList.
     */
    private ArrayList<ShopClassifyBean> classList;
    private TargetCondition targetConditon;
    /**
     * Starts at 0, the int default, until setBannerImageViewVisibility is called.
     */
    private int bannerImageViewVisibility;

    public String getAdverId() {
        return adverId;
    }

    public void setAdverId(String adverId) {
        this.adverId = adverId;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getIconsUrl() {
        return iconsUrl;
    }

    public void setIconsUrl(String iconsUrl) {
        this.iconsUrl = iconsUrl;
        notifyPropertyChanged(BR.iconsUrl);
    }

    public ArrayList<ShopClassifyBean> getClassList() {
        return classList;
    }

    public void setClassList(ArrayList<ShopClassifyBean> classList) {
        this.classList = classList;
    }

    public TargetCondition getTargetConditon() {
        return targetConditon;
    }

    public void setTargetConditon(TargetCondition targetConditon) {
        this.targetConditon = targetConditon;
    }

    @Bindable
    public int getBannerImageViewVisibility() {
        return bannerImageViewVisibility;
    }

    public void setBannerImageViewVisibility(int bannerImageViewVisibility) {
        this.bannerImageViewVisibility = bannerImageViewVisibility;
        notifyPropertyChanged(BR.bannerImageViewVisibility);
    }
}
