/*
 * Holds the data for a shop home page in one serializable bean. It carries the shop, share data,
 * text flags, a service phone number and lists of ads, coupons, tags, goods and notices. When Gson
 * reads it, each field takes the JSON key of the same name, except the shop, which comes from
 * "shopInfo". The no-arg constructor starts every list empty, so a list read from a fresh instance
 * is empty rather than null until a setter stores something else.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

import com.google.gson.annotations.SerializedName;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopHomeModel implements Serializable {
    /**
     * The JSON key "shopInfo" is bound to this field, so renaming the field leaves parsing
     * unchanged but changing this string does not.
     */
    @SerializedName("shopInfo")
    private ShopModel shopModel;
    private ShareInfo shareInfo;
    /**
     * Kept as a String, like isCollect, so the server's text is stored without conversion and no
     * boolean meaning is applied here.
     */
    private String isExistGoods;
    private String templateCode;
    private String isCollect;
    private String serviceTel;
    /**
     * The JSON key is the field name "carouselAdApp", while the accessors are getCarouselAd and
     * setCarouselAd. Gson reads the field, so renaming the field changes the key but renaming the
     * accessors does not.
     */
    private List<AdSchema> carouselAdApp;

    private List<AdSchema> floorAd;
    private List<DiscountListModel> coupList;
    private List<TagShopModel> tagList;
    private List<GoodsBasic> goodsList;
    private List<GoodsTypeListEntity> goodsTypeList;
    private List<GoodsBasicSchema> sellsRecommGoodsList;  // 推荐商品
    private List<GoodsBasicSchema> recommGoodsList;
    private List<GoodsBasicSchema> newGoodsList;          // 新品
    private List<GoodsBasicSchema> sellsGoodsList;        // 热卖商品
    private List<String> notices;                         // 公告

    /**
     * Unlike the lists, this starts null and stays null until setHomeAdapterInfo is called or the
     * JSON has a value under its field name.
     */
    private ShopHomeAdapterInfo mHomeAdapterInfo;

    /**
     * Gson uses a no-arg constructor when one exists, so keys missing from the JSON leave these
     * empty lists in place. All eleven list fields start empty; shopModel, shareInfo, the four
     * strings and mHomeAdapterInfo start null.
     */
    public ShopHomeModel() {
        carouselAdApp = new ArrayList<>();
        floorAd = new ArrayList<>();
        coupList = new ArrayList<>();
        tagList = new ArrayList<>();
        goodsList = new ArrayList<>();
        goodsTypeList = new ArrayList<>();
        sellsRecommGoodsList = new ArrayList<>();
        recommGoodsList = new ArrayList<>();
        newGoodsList = new ArrayList<>();
        sellsGoodsList = new ArrayList<>();
        notices = new ArrayList<>();
    }


    public ShopModel getShopModel() {
        return shopModel;
    }

    public void setShopModel(ShopModel shopModel) {
        this.shopModel = shopModel;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getIsExistGoods() {
        return isExistGoods;
    }

    public void setIsExistGoods(String isExistGoods) {
        this.isExistGoods = isExistGoods;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this model.
     */
    public List<AdSchema> getCarouselAd() {
        return carouselAdApp;
    }

    /**
     * Stores the given reference as is, like every setter here. Passing null makes the getter
     * return null despite the constructor default.
     */
    public void setCarouselAd(List<AdSchema> carouselAd) {
        this.carouselAdApp = carouselAd;
    }

    public List<AdSchema> getFloorAd() {
        return floorAd;
    }

    public void setFloorAd(List<AdSchema> floorAd) {
        this.floorAd = floorAd;
    }

    public List<DiscountListModel> getCoupList() {
        return coupList;
    }

    public void setCoupList(List<DiscountListModel> coupList) {
        this.coupList = coupList;
    }

    public List<TagShopModel> getTagList() {
        return tagList;
    }

    /**
     * SelfGoodsFragment.upDataCategoryAndShopId replaces this list with the tag list of each
     * search result.
     */
    public void setTagList(List<TagShopModel> tagList) {
        this.tagList = tagList;
    }

    public List<GoodsBasic> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBasic> goodsList) {
        this.goodsList = goodsList;
    }

    public List<GoodsTypeListEntity> getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(List<GoodsTypeListEntity> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    public List<GoodsBasicSchema> getSellsRecommGoodsList() {
        return sellsRecommGoodsList;
    }

    public void setSellsRecommGoodsList(List<GoodsBasicSchema> sellsRecommGoodsList) {
        this.sellsRecommGoodsList = sellsRecommGoodsList;
    }

    public List<GoodsBasicSchema> getRecommGoodsList() {
        return recommGoodsList;
    }

    public void setRecommGoodsList(List<GoodsBasicSchema> recommGoodsList) {
        this.recommGoodsList = recommGoodsList;
    }

    public List<GoodsBasicSchema> getNewGoodsList() {
        return newGoodsList;
    }

    public void setNewGoodsList(List<GoodsBasicSchema> newGoodsList) {
        this.newGoodsList = newGoodsList;
    }

    public List<GoodsBasicSchema> getSellsGoodsList() {
        return sellsGoodsList;
    }

    public void setSellsGoodsList(List<GoodsBasicSchema> sellsGoodsList) {
        this.sellsGoodsList = sellsGoodsList;
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public ShopHomeAdapterInfo getHomeAdapterInfo() {
        return mHomeAdapterInfo;
    }

    public void setHomeAdapterInfo(ShopHomeAdapterInfo homeAdapterInfo) {
        mHomeAdapterInfo = homeAdapterInfo;
    }

    /**
     * String fields are wrapped in single quotes, while objects and lists print through their own
     * toString. Null values print as null.
     */
    @Override
    public String toString() {
        return "ShopHomeModel{" +
                "shopModel=" + shopModel +
                ", shareInfo=" + shareInfo +
                ", isExistGoods='" + isExistGoods + '\'' +
                ", templateCode='" + templateCode + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", serviceTel='" + serviceTel + '\'' +
                ", carouselAdApp=" + carouselAdApp +
                ", floorAd=" + floorAd +
                ", coupList=" + coupList +
                ", tagList=" + tagList +
                ", goodsList=" + goodsList +
                ", goodsTypeList=" + goodsTypeList +
                ", sellsRecommGoodsList=" + sellsRecommGoodsList +
                ", recommGoodsList=" + recommGoodsList +
                ", newGoodsList=" + newGoodsList +
                ", sellsGoodsList=" + sellsGoodsList +
                ", notices=" + notices +
                ", mHomeAdapterInfo=" + mHomeAdapterInfo +
                '}';
    }
}
