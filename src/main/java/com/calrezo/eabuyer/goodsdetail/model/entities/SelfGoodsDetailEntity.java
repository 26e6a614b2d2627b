/*
 * The top-level payload of a self-run goods detail response. It gathers goods data, shop info,
 * cross-border info, group-buy data, flash-sale data, promotion extras, recommended goods, share
 * info, a web link and flags such as collect and delivery state. It only stores values: nested
 * objects are set whole through setters, and no field is checked or derived. Flags and counts are
 * strings, so callers parse them. Two entity types are declared inside as inner classes and
 * reached through storeInfo and crossBorderInfo.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class SelfGoodsDetailEntity {
    private String goodsAmtInShopcart;//购物车中商品数量
    /**
     * Kept as text like the other flags; this class does no conversion to boolean.
     */
    private String isCollect;
    private String isDelivery;
    /**
     * Declared above its field; returns the list created at construction unless setRecommendGoods
     * replaced it.
     */
    public List<SearchGoodsEntity.GoodsEntity> getRecommendGoods() {
        return recommendGoods;
    }

    public void setRecommendGoods(List<SearchGoodsEntity.GoodsEntity> recommendGoods) {
        this.recommendGoods = recommendGoods;
    }

    /**
     * Starts as an empty list so the getter is non-null by default; it becomes null only if null
     * is passed to the setter.
     */
    private List<SearchGoodsEntity.GoodsEntity> recommendGoods = new ArrayList<>();//推荐搭配商品
    private ShareInfo shareInfo;
    private String webUrl;//h5链接
    /**
     * The group-buy offer, null unless set; groupAddrList below holds the addresses that go with
     * it.
     */
    private PlatformGroupInfoEntity groupInfo;

    /**
     * A non-static inner class, so creating one with new needs an enclosing SelfGoodsDetailEntity
     * instance.
     */
    public class ShopDetailEntity {
        private String contactTel;
        /**
         * A list of plain strings with no structure imposed here; callers decide how each entry is
         * read.
         */
        private List<String> heleStoreGcDetailList;
        private String crossBorderIncoUrl;
        private String shopId;
        private String shopName;
        private String shopLogourl;
        private String shopType;
        /**
         * A count held as text, so it must be parsed before any arithmetic.
         */
        private String shopGoodsNum;

        public String getShopGoodsNum() {
            return shopGoodsNum;
        }

        public void setShopGoodsNum(String shopGoodsNum) {
            this.shopGoodsNum = shopGoodsNum;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public List<String> getHeleStoreGcDetailList() {
            return heleStoreGcDetailList;
        }

        public void setHeleStoreGcDetailList(List<String> heleStoreGcDetailList) {
            this.heleStoreGcDetailList = heleStoreGcDetailList;
        }

        public String getCrossBorderIncoUrl() {
            return crossBorderIncoUrl;
        }

        public void setCrossBorderIncoUrl(String crossBorderIncoUrl) {
            this.crossBorderIncoUrl = crossBorderIncoUrl;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopLogourl() {
            return shopLogourl;
        }

        public void setShopLogourl(String shopLogourl) {
            this.shopLogourl = shopLogourl;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }
    }

    /**
     * Also a non-static inner class that needs an enclosing instance to construct; crossBorderInfo
     * holds the one for this payload.
     */
    public class CrossBorderInfoEntity {
        /**
         * A flag kept as a string; nothing here maps it to a boolean or checks its value.
         */
        private String crossBorder;
        private String crossBorderName;
        private String crossBorderUrl;
        private String sendArea;

        public String getCrossBorderUrl() {
            return crossBorderUrl;
        }

        public void setCrossBorderUrl(String crossBorderUrl) {
            this.crossBorderUrl = crossBorderUrl;
        }

        public String getCrossBorder() {
            return crossBorder;
        }

        public void setCrossBorder(String crossBorder) {
            this.crossBorder = crossBorder;
        }

        public String getCrossBorderName() {
            return crossBorderName;
        }

        public void setCrossBorderName(String crossBorderName) {
            this.crossBorderName = crossBorderName;
        }

        public String getSendArea() {
            return sendArea;
        }

        public void setSendArea(String sendArea) {
            this.sendArea = sendArea;
        }

    }

    private List<GroupAddressEntity> groupAddrList;//团购可购买地址列表

    private PlatFormGoodsDetailExtraEntity goodsExtraInfo;//自主商品额外信息model

    private SecKillDetailEntity secKillInfo;//秒杀信息

    /**
     * The core goods record; every other nested object in this payload is optional and can be null
     * independently of it.
     */
    private SelfGoodsEntity goodsInfo;

    /**
     * The field is named storeInfo while its type is ShopDetailEntity, so mapping by field name
     * uses storeInfo.
     */
    private ShopDetailEntity storeInfo;

    /**
     * Null unless set; no check here ties it to any flag in goodsInfo.
     */
    private CrossBorderInfoEntity crossBorderInfo;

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

    public ShopDetailEntity getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(ShopDetailEntity storeInfo) {
        this.storeInfo = storeInfo;
    }

    public String getGoodsAmtInShopcart() {
        return goodsAmtInShopcart;
    }

    public void setGoodsAmtInShopcart(String goodsAmtInShopcart) {
        this.goodsAmtInShopcart = goodsAmtInShopcart;
    }

    public SecKillDetailEntity getSecKillInfo() {
        return secKillInfo;
    }

    public void setSecKillInfo(SecKillDetailEntity secKillInfo) {
        this.secKillInfo = secKillInfo;
    }

    public SelfGoodsEntity getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(SelfGoodsEntity goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<GroupAddressEntity> getGroupAddrList() {
        return groupAddrList;
    }

    public void setGroupAddrList(List<GroupAddressEntity> groupAddrList) {
        this.groupAddrList = groupAddrList;
    }

    public PlatformGroupInfoEntity getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(PlatformGroupInfoEntity groupInfo) {
        this.groupInfo = groupInfo;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    /**
     * The same ShareInfo type that OptionPopupWindow.setShareInfo accepts.
     */
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
