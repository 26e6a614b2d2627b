/*
 * Holds the home page data: the item picture list, share info and an agreement link, each set and
 * read through plain accessors. Unlike the featured-item models it is not Parcelable, so it cannot
 * be put into a Parcel as is.
 */
package com.calrezo.buyer.gaminggoods.choose.model;

import com.calrezo.buyer.onekeyshare.ShareInfo;

import java.util.List;

/**
 * 选货首页Model
 */
public class HomeModel {
    //欢乐购首页商品列表
    private List<PicModel> picList;
    //分享信息
    private ShareInfo shareInfo;
    //协议链接
    private String agreeUrl;

    /**
     * get 方法
     */
    public List<PicModel> getPicList() {
        return picList;
    }

    /**
     * get 方法
     */
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * get 方法
     */
    public String getAgreeUrl() {
        return agreeUrl;
    }

    /**
     * set 方法
     */
    public void setAgreeUrl(String agreeUrl) {
        this.agreeUrl = agreeUrl;
    }

    /**
     * set 方法
     */
    public void setPicList(List<PicModel> picList) {
        this.picList = picList;
    }

    /**
     * set 方法
     */
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
