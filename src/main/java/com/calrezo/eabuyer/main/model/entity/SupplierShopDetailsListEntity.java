/*
 * Bundles what one supplier shop page needs into a single Serializable object: the shop profile,
 * share data, banner ads, goods, issued coupons, collect flag, service phone, counter tags and the
 * extra title set. Fields are filled through setters after the no-argument constructor, and
 * getters return the stored references, so changing a list obtained from a getter also changes
 * this entity. Only tagList starts as an empty list; every other field is null until it is set.
 */
package com.calrezo.eabuyer.main.model.entity;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupplierShopDetailsListEntity implements Serializable {
    private SupplierShopSchemaEntity shopInfo;//供应商店铺基本信息
    private ShareInfo shareInfo;
    /**
     * Same ArrayList<AdSchema> type that ShopBannerComponentBuilder.onBuild takes, so this list
     * can be passed to it directly.
     */
    private ArrayList<AdSchema> adAppList;//轮播图片
    private List<ShopGoodsBasicSchemaEntity> goodsList;//商品
    private ArrayList<DiscountListModel> coupList;//发放的优惠券
    /**
     * Kept apart from shopInfo's own isCollect; setting one does not update the other.
     */
    private String isCollect;//是否收藏
    private String serviceTel;//店铺客服电话
    private List<TagShopModel> tagList = new ArrayList<>();//专柜信息列表
    private ShopExtraSchemaEntity shopExtraInfo;//ep、折、赢ep、赢折信息

    public SupplierShopDetailsListEntity() {

    }


    public SupplierShopSchemaEntity getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(SupplierShopSchemaEntity shopInfo) {
        this.shopInfo = shopInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public ArrayList<AdSchema> getAdAppList() {
        return adAppList;
    }

    public void setAdAppList(ArrayList<AdSchema> adAppList) {
        this.adAppList = adAppList;
    }

    public List<ShopGoodsBasicSchemaEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopGoodsBasicSchemaEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public ArrayList<DiscountListModel> getCoupList() {
        return coupList;
    }

    public void setCoupList(ArrayList<DiscountListModel> coupList) {
        this.coupList = coupList;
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

    public List<TagShopModel> getTagList() {
        return tagList;
    }

    /**
     * Passing null replaces the empty default, after which getTagList returns null.
     */
    public void setTagList(List<TagShopModel> tagList) {
        this.tagList = tagList;
    }

    public ShopExtraSchemaEntity getShopExtraInfo() {
        return shopExtraInfo;
    }

    public void setShopExtraInfo(ShopExtraSchemaEntity shopExtraInfo) {
        this.shopExtraInfo = shopExtraInfo;
    }
}
