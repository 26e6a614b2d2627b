/*
 * Holds one ad entry in the renamed result model: status text, image path, an AdSchema model and a
 * top/placeholder flag, which ShopListFunction copies field by field into a ShopAdBean.
 */
package com.calrezo.eabuyer.nearby.model.vm;

import com.calrezo.eabuyer.nearby.model.AdSchema;

public class AdsVm {
    /** 状态描述 */
    private String statusDesc;
    /** 图片路径 */
    private String adsImg;
    /** 广告需要的model */
    private AdSchema adsModel;
    /** 是否是占位符 */
    private boolean isTop;
    /** 构造函数 */
    public AdsVm(){}
    /**
     * 构造函数
     *
     * @param isTop 是否置顶(用于占位符)
     */
    public AdsVm(boolean isTop) {
        this.isTop = isTop;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getAdsImg() {
        return adsImg;
    }

    public void setAdsImg(String adsImg) {
        this.adsImg = adsImg;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public AdSchema getAdsModel() {
        return adsModel;
    }

    public void setAdsModel(AdSchema adsModel) {
        this.adsModel = adsModel;
    }
}
