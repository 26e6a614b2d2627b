/*
 * Observable header state for the nearby tab. The tab list and the tab row's visibility are
 * bindable and notify on set, while the banner content is a plain field that notifies nothing.
 */
package com.calrezo.eabuyer.nearby.model.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.calrezo.eabuyer.BR;

import java.util.List;

/**
 * Header of the nearby tab: the five category tabs and the banner image.
 */
public class NearbyShopHeaderObject extends BaseObservable {

    private List<NearbyAdVM> tabContent;
    /**
     * The tab row stays hidden until setClassifyShopTabVisibility is called; setting tabContent
     * does not change it.
     */
    private int classifyShopTabVisibility = View.GONE;
    private NearbyAdVM bannerImageContent;

    @Bindable
    public List<NearbyAdVM> getTabContent() {
        return tabContent;
    }

    public void setTabContent(List<NearbyAdVM> tabContent) {
        this.tabContent = tabContent;
        notifyPropertyChanged(BR.tabContent);
    }

    @Bindable
    public int getClassifyShopTabVisibility() {
        return classifyShopTabVisibility;
    }

    public void setClassifyShopTabVisibility(int classifyShopTabVisibility) {
        this.classifyShopTabVisibility = classifyShopTabVisibility;
        notifyPropertyChanged(BR.classifyShopTabVisibility);
    }

    public NearbyAdVM getBannerImageContent() {
        return bannerImageContent;
    }

    public void setBannerImageContent(NearbyAdVM bannerImageContent) {
        // There is no notifyPropertyChanged here, so bound views don't refresh when the banner
        // changes.
        this.bannerImageContent = bannerImageContent;
    }
}
