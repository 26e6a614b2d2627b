/*
 * Data-binding item for one ad row. Each setter notifies its BR id so bound views refresh. The
 * static adapter loads bound image URLs with Glide, and getViewType picks the row layout from the
 * isTop flag.
 */
package com.calrezo.eabuyer.nearby.model.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.AdSchema;

public class ShopAdBean extends BaseObservable implements BindingAdapterItemType {

    /** 状态描述 */
    private String statusDesc;
    /** 图片路径 */
    private String adsImg;
    /** 广告需要的model */
    private AdSchema adsModel;
    /**是否是占位布局*/
    private boolean isTop;

    @Bindable
    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
        notifyPropertyChanged(BR.statusDesc);
    }

    @Bindable
    public String getAdsImg() {
        return adsImg;
    }

    public void setAdsImg(String adsImg) {
        this.adsImg = adsImg;
        notifyPropertyChanged(BR.adsImg);
    }

    @Bindable
    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean top) {
        isTop = top;
        notifyPropertyChanged(BR.isTop);
    }

    @Bindable
    public AdSchema getAdsModel() {
        return adsModel;
    }

    public void setAdsModel(AdSchema adsModel) {
        this.adsModel = adsModel;
        notifyPropertyChanged(BR.adsModel);
    }

    /**
     * As a static data-binding adapter, this applies to any ImageView whose android:src is bound
     * to a String, not only to this bean's layouts.
     */
    @BindingAdapter("android:src")
    public static void setImageUrl(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .into(view);
    }

    @Override
    public int getViewType() {
        // A placeholder (isTop true) uses item_nearby_ad_top, and every other ad uses
        // item_nearby_ad.
        return isTop
                ? R.layout.item_nearby_ad_top
                : R.layout.item_nearby_ad;
    }
}
