/*
 * Holds one page of advertised goods: a string last-page marker, the goods as GroupGoodsViewModel
 * items, and one AdvertInfoEntity with the advert's name and share content.
 */
package com.calrezo.eabuyer.goods.model.entity;

import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;

import java.util.List;

/**
 * 今日好货广告商品分页（/newbuyer/33/goods/adgoodlist.do）
 */
public class NewTodayGoodGoodsEntity {

    private String isLastPage;
    private List<GroupGoodsViewModel> list;
    /**
     * A single adInfo belongs to the whole page, not to any one item in the list.
     */
    private AdvertInfoEntity adInfo;

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<GroupGoodsViewModel> getList() {
        return list;
    }

    public void setList(List<GroupGoodsViewModel> list) {
        this.list = list;
    }

    public AdvertInfoEntity getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdvertInfoEntity adInfo) {
        this.adInfo = adInfo;
    }
}
