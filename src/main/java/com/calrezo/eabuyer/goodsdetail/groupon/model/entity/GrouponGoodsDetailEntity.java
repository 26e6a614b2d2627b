/*
 * Gathers everything the groupon detail screen needs from one response: goods info, shop, group
 * settings, the current groupon detail and list, share data, collect state and cross-border info.
 * GrouponDetailPresenter stores one instance after each load and drives its bottom buttons from
 * grouponStatus, groupInfo and grouponDetail. It also hands that same instance to each fragment
 * presenter that asked for data before it arrived. The class only holds values and checks nothing,
 * so any object field may be null.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.entity;

import com.calrezo.eabuyer.goodsdetail.model.entities.PlatFormGoodsDetailExtraEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so it succeeds only if the referenced field
 * types are serializable too.
 */
public class GrouponGoodsDetailEntity implements Serializable{
    private SelfGoodsEntity goodsInfo;
    /**
     * This is a primitive int, so it reads 0 when never set, unlike the String and object fields,
     * which stay null.
     */
    private int goodsAmtInShopcart;
    private String webUrl;
    private String isDelivery;
    private ShareInfo shareInfo;
    private PlatformGroupInfoEntity groupInfo;
    private ShopEntity storeInfo;
    private List<GrouponEntity> grouponList;
    private GrouponDetailEntity grouponDetail;
    /**
     * Kept as a string; the detail presenter shows the goods as collected only when this equals
     * "2".
     */
    private String isCollect;
    /**
     * The detail presenter switches on this value, so it must be non-null by the time initViewData
     * or onRightClick runs. Statuses "2", "3", "4" and "7" get their own button handling, and
     * other values fall to the group-price default.
     */
    private String grouponStatus;
    private PlatFormGoodsDetailExtraEntity goodsExtraInfo;
    private CrossBorderInfoEntity crossBorderInfo;

    public SelfGoodsEntity getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(SelfGoodsEntity goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public int getGoodsAmtInShopcart() {
        return goodsAmtInShopcart;
    }

    public void setGoodsAmtInShopcart(int goodsAmtInShopcart) {
        this.goodsAmtInShopcart = goodsAmtInShopcart;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public PlatformGroupInfoEntity getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(PlatformGroupInfoEntity groupInfo) {
        this.groupInfo = groupInfo;
    }

    public ShopEntity getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(ShopEntity storeInfo) {
        this.storeInfo = storeInfo;
    }

    public List<GrouponEntity> getGrouponList() {
        return grouponList;
    }

    public void setGrouponList(List<GrouponEntity> grouponList) {
        this.grouponList = grouponList;
    }

    public GrouponDetailEntity getGrouponDetail() {
        return grouponDetail;
    }

    public void setGrouponDetail(GrouponDetailEntity grouponDetail) {
        this.grouponDetail = grouponDetail;
    }


    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getGrouponStatus() {
        return grouponStatus;
    }

    public void setGrouponStatus(String grouponStatus) {
        this.grouponStatus = grouponStatus;
    }

    public PlatFormGoodsDetailExtraEntity getGoodsExtraInfo() {
        return goodsExtraInfo;
    }

    public void setGoodsExtraInfo(PlatFormGoodsDetailExtraEntity goodsExtraInfo) {
        this.goodsExtraInfo = goodsExtraInfo;
    }

    public CrossBorderInfoEntity getCrossBorderInfo() {
        return crossBorderInfo;
    }

    public void setCrossBorderInfo(CrossBorderInfoEntity crossBorderInfo) {
        this.crossBorderInfo = crossBorderInfo;
    }
}
