/*
 * A plain getter/setter model for one nearby shop after renaming. ShopListFunction reads most of
 * its fields to build a ShopItemBean. The two list fields start as empty lists, while the String,
 * fullReduceInfo and couponInfo fields start as null.
 */
package com.calrezo.eabuyer.nearby.model.vm;

import java.util.ArrayList;
import java.util.List;

public class NearByShopVM {

    private String isAllow;

    private String crossBorderUrl;

    private String discountTitle;

    private String eptitle;

    /** 商店类型 */
    private String shopType;
    /**
     * 配送费文字
     */
    private String homeFee;
    /**
     * 免配送费文字
     */
    private String minHomePrice;
    /**
     * 店铺分类名称
     */
    private String className;
    /** 商店ID */
    private String shopId;
    /** 商店地址 */
    private String shopAddress;
    /** 商店距离描述 */
    private String distanceDic;
    /** 商店Logo */
    private String shopLogo;
    /** 商店跳转链接 */
    private String shopURL;
    /** 商店销量 */
    private String shopSales;
    /** 商店商品 */
    private List<NearByGoodsVm> nearByGoodsVmList = new ArrayList<>();
    /** 商店优惠券 */
    private List<ShopCouponVm> ShopCouponVmList = new ArrayList<>();
    /** 商店距离 */
    private String distance;
    /** 店铺简介 */
    private String shopIntro;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 店铺会员LOGO
     */
    private String memberIcon;
    /**
     * 满减优惠
     */
    private String cashierOffers;

    /**
     * 商店售卖商品数量
     */
    private String shopGoodsNum;

    /**
     * 是否是绑定了会员
     */
    private boolean isBind;

    /** 满减标签 */
    private List<String> fullReduceInfo;

    /** 优惠券 */
    private List<String> couponInfo;

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(String isAllow) {
        this.isAllow = isAllow;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public List<String> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(List<String> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(List<String> fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
    }

    public String getHomeFee() {
        return homeFee;
    }

    public void setHomeFee(String homeFee) {
        this.homeFee = homeFee;
    }

    public String getMinHomePrice() {
        return minHomePrice;
    }

    public void setMinHomePrice(String minHomePrice) {
        this.minHomePrice = minHomePrice;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getShopID() {
        return shopId;
    }

    public void setShopID(String shopID) {
        this.shopId = shopID;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getDistanceDic() {
        return distanceDic;
    }

    public void setDistanceDic(String distanceDic) {
        this.distanceDic = distanceDic;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopURL() {
        return shopURL;
    }

    public void setShopURL(String shopURL) {
        this.shopURL = shopURL;
    }

    public String getShopSales() {
        return shopSales;
    }

    public void setShopSales(String shopSales) {
        this.shopSales = shopSales;
    }

    public List<NearByGoodsVm> getNearByGoodsVmList() {
        return nearByGoodsVmList;
    }

    public void setNearByGoodsVmList(List<NearByGoodsVm> nearByGoodsVmList) {
        this.nearByGoodsVmList = nearByGoodsVmList;
    }

    public List<ShopCouponVm> getShopCouponVmList() {
        return ShopCouponVmList;
    }

    public void setShopCouponVmList(List<ShopCouponVm> shopCouponVmList) {
        ShopCouponVmList = shopCouponVmList;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getShopIntro() {
        return shopIntro;
    }

    public void setShopIntro(String shopIntro) {
        this.shopIntro = shopIntro;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getCashierOffers() {
        return cashierOffers;
    }

    public void setCashierOffers(String cashierOffers) {
        this.cashierOffers = cashierOffers;
    }

    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public void setShopGoodsNum(String shopGoodsNum) {
        this.shopGoodsNum = shopGoodsNum;
    }

    public boolean isBind() {
        // A false default applies until setBind is called.
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }
}
