/*
 * Holds the display data for one shop in the aid shop list: identity, logo and sales text, coupons
 * with their visibility flag, a service icon URL and the aid-service texts. Every accessor just
 * reads or writes its field with no checks or conversion, so nulls and any string pass through
 * unchanged. The class is Serializable, and serializing an instance also serializes the coupon
 * list, so its elements must be serializable as well.
 */
package com.calrezo.eabuyer.shop.shop_aid.model.entity;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 邮政帮扶单个商铺实体类
 */


public class ShopAidEntity implements Serializable{

    private String shopId;//店铺ID
    private String shopName;//店铺标题
    private String shopLogo;//店铺Logo图片，url为完整路径；
    private String shopSales;//店铺交易量(描述)

    /**
     * Null until set; the getter and setter pass the list reference straight through, so a caller
     * that changes the returned list changes this entity.
     */
    private List<DiscountListModel> couponList;//小店优惠券列表，优惠券内容用字符串显示，例如商家满100减20，会员满100减20……；如果有多条优惠内容，在前方加个标志
    /**
     * An int that defaults to 0, so coupons count as hidden until a positive value is set.
     */
    private int couponVisibility;//小店优惠券是否显示，大于0代表显示
    private String pubServiceIncoUrl;//小店放心购图标，地址完整，如果为空代表不显示

    // 下面都是扶助服务
    private String discountDescription;//优惠问描述文本
    /**
     * Held as a String, unlike the int couponVisibility, so any visibility check on it is a text
     * comparison.
     */
    private String discountDescriptionVisibility;//扶助服务描述文本
    private String discountTitle;//扶助服务标题
    /**
     * Counts and type codes here are kept as text; for example shop type 2 arrives as the string
     * "2" and must be compared as such.
     */
    private String shopGoodsTotal;//当前店铺推广商品个数
    private String shopType;//店铺类型【1：个人店2：普通店3：代销店4：供货商店】
    private String isPublicService;//是否显示邮政扶助图标【1. 是/必填】
    private String eptitle;//店铺标题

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

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopSales() {
        return shopSales;
    }

    public void setShopSales(String shopSales) {
        this.shopSales = shopSales;
    }

    public List<DiscountListModel> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<DiscountListModel> couponList) {
        this.couponList = couponList;
    }

    public int getCouponVisibility() {
        return couponVisibility;
    }

    public void setCouponVisibility(int couponVisibility) {
        this.couponVisibility = couponVisibility;
    }

    public String getPubServiceIncoUrl() {
        return pubServiceIncoUrl;
    }

    public void setPubServiceIncoUrl(String pubServiceIncoUrl) {
        this.pubServiceIncoUrl = pubServiceIncoUrl;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public String getDiscountDescriptionVisibility() {
        return discountDescriptionVisibility;
    }

    public void setDiscountDescriptionVisibility(String discountDescriptionVisibility) {
        this.discountDescriptionVisibility = discountDescriptionVisibility;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getShopGoodsTotal() {
        return shopGoodsTotal;
    }

    public void setShopGoodsTotal(String shopGoodsTotal) {
        this.shopGoodsTotal = shopGoodsTotal;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getIsPublicService() {
        return isPublicService;
    }

    public void setIsPublicService(String isPublicService) {
        this.isPublicService = isPublicService;
    }

    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
    }
}
