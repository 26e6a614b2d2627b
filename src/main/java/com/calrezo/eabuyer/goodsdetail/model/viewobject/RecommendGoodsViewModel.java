/*
 * Observable holder for a recommended-goods list of SelfSearchGoodsViewModel items and its
 * visibility int. Both setters raise a change notice.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import java.util.List;

/**
 * 商品详情的推荐商品区
 */
public class RecommendGoodsViewModel extends BaseObservable {

    private List<com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel> recommendGoodsList;
    private int recommendVisibility;

    @Bindable
    public List<com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    /**
     * The list is stored by reference, and the notice fires only when a new list is set. Adding to
     * or removing from the held list does not redraw bound views.
     */
    public void setRecommendGoodsList(List<com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
        notifyPropertyChanged(BR.recommendGoodsList);
    }

    @Bindable
    public int getRecommendVisibility() {
        return recommendVisibility;
    }

    public void setRecommendVisibility(int recommendVisibility) {
        this.recommendVisibility = recommendVisibility;
        notifyPropertyChanged(BR.recommendVisibility);
    }
}
