/*
 * Holds the display data for one shop in the search results: names, images, counts, coupon and
 * discount texts, and three int visibility values. Every value is set from outside and returned
 * unchanged, with no defaults beyond Java's null and 0. Nothing links a list to the visibility
 * value beside it. Counts such as shopSales and shopGoodsNum are Strings, so any formatting
 * happens before they are set.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import java.util.List;

public class ShopSearchViewModel {
    private String shopId;//商铺id
    private String shopName;//商铺名称
    private String shopLogo;//商铺logo
    private String shopSales;//月销量
    private String shopGoodsNum;//		商品数量
    private String distanceDic;//		距离字段
    private String memberIcon;//会员图标
    private String posCashier;//收银台图片
    /**
     * Both lists are stored by reference through their setters, so changes the caller later makes
     * to them show through the getters.
     */
    private List<String> couponList;//优惠券信息
    private List<String> fullReduceInfo;//满减优惠活动
    private String pubServiceIncoUrl;//服务图标地址
    private String crossBorderUrl;//跨境购物图标
    private String shopDescription;//商铺描述
    /**
     * cashierOffers, discountTitle and eptitle are separate Strings from couponList and
     * fullReduceInfo; none of them is derived from the others here.
     */
    private String cashierOffers;//面对面买单 特惠
    private String discountTitle;//优惠券信息
    /**
     * Setting couponList or posCashier does not change these ints; each visibility value has its
     * own setter and defaults to 0.
     */
    private int couponVisibility;
    private int posCashierVisibility;
    private int bottomLlVisibility;
    /**
     * The field comment gives "0" and "1" as the expected values, but the setter accepts any
     * String.
     */
    private String type;/**0 有集团 1没有**/
    private String eptitle;/**优惠活动*/

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBottomLlVisibility() {
        return bottomLlVisibility;
    }

    public void setBottomLlVisibility(int bottomLlVisibility) {
        this.bottomLlVisibility = bottomLlVisibility;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public int getCouponVisibility() {
        return couponVisibility;
    }

    public void setCouponVisibility(int couponVisibility) {
        this.couponVisibility = couponVisibility;
    }

    public int getPosCashierVisibility() {
        return posCashierVisibility;
    }

    public void setPosCashierVisibility(int posCashierVisibility) {
        this.posCashierVisibility = posCashierVisibility;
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

    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public void setShopGoodsNum(String shopGoodsNum) {
        this.shopGoodsNum = shopGoodsNum;
    }

    /**
     * The text is kept exactly as given, so its units and rounding are fixed by whoever sets it.
     */
    public String getDistanceDic() {
        return distanceDic;
    }

    public void setDistanceDic(String distanceDic) {
        this.distanceDic = distanceDic;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getPosCashier() {
        return posCashier;
    }

    public void setPosCashier(String posCashier) {
        this.posCashier = posCashier;
    }

    public List<String> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<String> couponList) {
        this.couponList = couponList;
    }

    public String getPubServiceIncoUrl() {
        return pubServiceIncoUrl;
    }

    public void setPubServiceIncoUrl(String pubServiceIncoUrl) {
        this.pubServiceIncoUrl = pubServiceIncoUrl;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(List<String> fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
    }

    public String getCashierOffers() {
        return cashierOffers;
    }

    public void setCashierOffers(String cashierOffers) {
        this.cashierOffers = cashierOffers;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
    }
}
