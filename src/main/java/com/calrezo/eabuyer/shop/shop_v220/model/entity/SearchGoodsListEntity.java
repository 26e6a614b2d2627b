/*
 * Maps one page of the in-shop goods search reply: the goods, the last-page marker, the no-result
 * flag and the shop's share info. Every field is filled from the reply and passed on unchanged,
 * and the marker and flag stay strings as sent.
 */
package com.calrezo.eabuyer.shop.shop_v220.model.entity;

import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.util.List;

/**
 * 店内搜索商品的分页结果（/newbuyer/33/goods/shoptaggoodslist.do）：商品、是否最后一页、无结果时的提示标记和店铺分享信息
 */
public class SearchGoodsListEntity {

    /**
     * A string, not a boolean, so any test of it must compare text.
     */
    private String isLastPage;
    private String flag;
    private List<GoodsBasic> goodsList;
    private ShareInfo shareInfo;

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<GoodsBasic> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBasic> goodsList) {
        this.goodsList = goodsList;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
