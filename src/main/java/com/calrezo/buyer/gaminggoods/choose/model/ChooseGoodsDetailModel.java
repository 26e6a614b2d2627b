/*
 * Holds one featured item together with its share info for the detail view. Both fields are set
 * and read through plain accessors with no checks, so either may be null.
 */
package com.calrezo.buyer.gaminggoods.choose.model;

import com.calrezo.buyer.onekeyshare.ShareInfo;

/**
 * 选货页面子模块-精选商品详情公共实体类
 */
public class ChooseGoodsDetailModel {
    //精选商品详情
    private ChooseGoodsModel goodsInfo;
    //分享信息
    private ShareInfo shareInfo;

    public ChooseGoodsModel getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(ChooseGoodsModel goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
