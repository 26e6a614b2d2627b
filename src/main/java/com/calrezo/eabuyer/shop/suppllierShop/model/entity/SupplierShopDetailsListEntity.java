/*
 * Aggregates everything the supplier shop home page gets in one response: shop info, share data,
 * banner ads, goods, coupons, follow state, service phone, category tags and extra promotion text.
 * It is the element type of the Flowable returned by FlagShipStoreModel.getShopMainData. Only
 * tagList starts non-null; the other fields stay null until set.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.entity;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 供货商商铺首页聚合实体
 */

public class SupplierShopDetailsListEntity implements Serializable {

    /**
     * Serializing this entity requires every non-null field's object to be serializable as well;
     * otherwise writeObject throws NotSerializableException.
     */
    private SupplierShopSchemaEntity shopInfo;//供货商商铺基本信息

    private ShareInfo shareInfo;//分享信息

    /**
     * Declared as ArrayList rather than List, so setAdAppList must be passed an ArrayList; the
     * same holds for coupList.
     */
    private ArrayList<AdSchema> adAppList; //供货商首页轮播图

    private List<ShopGoodsBasicSchemaEntity> goodsList;//供货商商铺商品基本信息

    private ArrayList<DiscountListModel> coupList;//优惠券信息

    /**
     * SupplierShopSchemaEntity has its own isCollect field, and nothing here keeps the two in
     * step.
     */
    private String isCollect;//是否关注

    private String serviceTel;//客服电话

    /**
     * Starts as an empty list, so getTagList returns non-null unless setTagList(null) is called.
     * This is the same list type that the category popup's setTagList takes.
     */
    private List<TagShopModel> tagList = new ArrayList<>();//分类标签

    private ShopExtraSchemaEntity shopExtraInfo;//商铺附加实体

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
