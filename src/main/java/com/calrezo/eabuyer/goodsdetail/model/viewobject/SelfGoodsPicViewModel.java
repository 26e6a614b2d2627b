/*
 * Holds a goods status text and a list of ImageUrlEntity items. The class extends BaseObservable,
 * but neither property is @Bindable and neither setter sends a change notice. Bound views
 * therefore see new values only when the binding re-reads the object.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;

import java.util.List;

/**
 * 商品详情的图片轮播和商品状态
 */
public class SelfGoodsPicViewModel extends BaseObservable {

    private String goodsStatusContent;
    private List<ImageUrlEntity> imageUrls;

    public String getGoodsStatusContent() {
        return goodsStatusContent;
    }

    public void setGoodsStatusContent(String goodsStatusContent) {
        this.goodsStatusContent = goodsStatusContent;
    }

    public List<ImageUrlEntity> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<ImageUrlEntity> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
