/*
 * Serializable data holder for one goods listing: its identity, name, logo, price and original
 * price, shop data, sales, stock, distance, status, tag titles, and several cross-border, coupon
 * and delivery markers. Every value, including prices, counts and yes/no markers, is kept as a
 * String. Each field has a plain getter and setter that stores or returns the reference with no
 * parsing, checking or defaulting, and fields left unset stay null.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

import java.io.Serializable;

/**
 * All fields are Strings, which are themselves serializable, so an instance serializes in full.
 */
public class GoodsBasicSchema implements Serializable{
    /**
     * The first group of fields is protected, so subclasses may read them directly; the fields
     * from fullReduceTitle down are private and reachable only through the accessors.
     */
    protected String goodsId;
    protected String goodsName;
    protected String goodsLogo;
    /**
     * The price is text, so any numeric comparison must parse it first; a null or non-numeric
     * value passes through this class unchanged.
     */
    protected String goodsPrice;
    protected String shopId;
    protected String shopName;
    protected String shopLogo;
    protected String goodsType; //商品类型 1普通商品 ，2套餐，3特价
    /**
     * Sales, distance and inventory are also strings, so sorting or arithmetic on them needs
     * conversion by the caller.
     */
    protected String goodsSales;
    protected String distance;
    protected String status;
    protected String distanceDic;
    protected String goodsInventory;
    protected String eptitle;// 包邮
    protected String discountTitle;// 满减
    protected String subjectTitle;// 节日
    protected String goodsOrigPrice;//原价
    private String fullReduceTitle;// 满减活动标签（跨境子列表的满减活动标签）
    private String sendArea;//配送范围(跨境子列表的配送范围)
    /**
     * Marker fields such as isFree, crossBorder and isHasCoupon are strings rather than booleans;
     * this class defines no accepted values for them.
     */
    private String isFree;
    private String goodsTransfee;//免邮费（如有满足金额，则不为空）
    private String costEffective;//性价比（如有，则不为空）
    private String crossBorder;
    private String minPeople;
    private String shopType;
    private String ads;//广告
    private String isHasCoupon;//判断是否有优惠券
    private String crossBorderShopUrl;
    private String crossBorderUrl;
    private String goodsDesc;//商品详情显示

    /**
     * Returns null until setShopType is called, as every getter here does for its own field.
     */
    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getCostEffective() {
        return costEffective;
    }

    public void setCostEffective(String costEffective) {
        this.costEffective = costEffective;
    }

    public String getCrossBorder() {
        return crossBorder;
    }

    public void setCrossBorder(String crossBorder) {
        this.crossBorder = crossBorder;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    public String getIsHasCoupon() {
        return isHasCoupon;
    }

    public void setIsHasCoupon(String isHasCoupon) {
        this.isHasCoupon = isHasCoupon;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    /**
     * The URL is returned and stored as given; no format is checked here.
     */
    public String getCrossBorderShopUrl() {
        return crossBorderShopUrl;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public void setCrossBorderShopUrl(String crossBorderShopUrl) {
        this.crossBorderShopUrl = crossBorderShopUrl;
    }

    public String getGoodsTransfee() {
        return goodsTransfee;
    }

    public void setGoodsTransfee(String goodsTransfee) {
        this.goodsTransfee = goodsTransfee;
    }

    public String getMinPeople() {
        return minPeople;
    }

    public void setMinPeople(String minPeople) {
        this.minPeople = minPeople;
    }

    /**
     * The id is stored as text and returned exactly as set, with no conversion.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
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

    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }


    /**
     * Returns the raw code string, so comparisons against codes need string equality such as
     * TextUtils.equals, not ==.
     */
    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getDistanceDic() {
        return distanceDic;
    }

    public void setDistanceDic(String distanceDic) {
        this.distanceDic = distanceDic;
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

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    /**
     * Null when never set; the bean does not ensure this value is greater than goodsPrice or even
     * numeric.
     */
    public String getGoodsOrigPrice() {
        return goodsOrigPrice;
    }

    public void setGoodsOrigPrice(String goodsOrigPrice) {
        this.goodsOrigPrice = goodsOrigPrice;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }

    /**
     * Plain accessors for the last two private fields; like the rest, they hold the value exactly
     * as set.
     */
    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }
}
