/*
 * One goods item in search results, carrying what its row shows: name, logo, current and original
 * price, sales, shipping fee, send area, distance with a visibility value, discount and
 * full-reduce titles, a coupon flag, the owning shop, a cross-border url and a TagImageViewModel
 * for the image. It extends BaseObservable for data binding, yet every setter only stores its
 * value and fires no change notification, so values should be set before the item is bound.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;

/**
 * 搜索结果中的一项商品
 */
public class SelfSearchGoodsViewModel extends BaseObservable {

    /**
     * Stored exactly as given; nothing here checks that it is a well-formed url.
     */
    private String crossBorderUrl;
    private String discountTitle;
    private String distance;
    /**
     * The only int field, unlike the text fields around it; the setter stores any int unchecked,
     * and when never set it stays 0, which equals View.VISIBLE if handed to a view's visibility.
     */
    private int distanceVisibility;
    private String fullReduceTitle;
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    /**
     * Sales and shipping fee are display text as well; nothing here sums or parses them.
     */
    private String goodsSales;
    private String goodsTransfee;
    /**
     * Image data is held as a separate view model rather than a url string; the getter returns the
     * same object, so changes made through it show up here too.
     */
    private TagImageViewModel imageViewModel;
    /**
     * A string flag, not a boolean; the class does not interpret it, so callers compare its text
     * themselves.
     */
    private String isHasCoupon;
    private String sendArea;
    private String shopId;
    private String shopName;
    private String shopType;
    private String eptitle;
    private String goodsLogo;
    /**
     * The original price is kept beside goodsPrice as text, with no check of how the two compare.
     */
    private String goodsOrigPrice;

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getDistanceVisibility() {
        return distanceVisibility;
    }

    public void setDistanceVisibility(int distanceVisibility) {
        this.distanceVisibility = distanceVisibility;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }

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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }

    public String getGoodsTransfee() {
        return goodsTransfee;
    }

    public void setGoodsTransfee(String goodsTransfee) {
        this.goodsTransfee = goodsTransfee;
    }

    public TagImageViewModel getImageViewModel() {
        return imageViewModel;
    }

    public void setImageViewModel(TagImageViewModel imageViewModel) {
        this.imageViewModel = imageViewModel;
    }

    public String getIsHasCoupon() {
        return isHasCoupon;
    }

    public void setIsHasCoupon(String isHasCoupon) {
        this.isHasCoupon = isHasCoupon;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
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

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsOrigPrice() {
        return goodsOrigPrice;
    }

    public void setGoodsOrigPrice(String goodsOrigPrice) {
        this.goodsOrigPrice = goodsOrigPrice;
    }
}
