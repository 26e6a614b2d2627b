/*
 * Serializable holder for one bet product's catalog data: id, name, market and minimum bet prices,
 * participant count, brief text, a link, three logo sizes, a type code and an array of detail
 * image URLs. Every value, prices and counts included, is kept as a String exactly as set, so
 * callers parse before any arithmetic or comparison. Nothing is validated or defaulted, and each
 * field stays null until its setter runs.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.model;

import java.io.Serializable;

public class BetGoodsModel implements Serializable{
    //商品id
    private String productId;
    //商品名称
    private String name;
    //商品市面价
    private String price;
    //商品最低价
    private String minBetPrice;
    //商品参与人数
    private String betUserNum;
    //商品简介
    private String brief;
    //商品推荐地址
    private String webUrl;
    //商品缩略图
    private String smallLogoUrl;
    //商品中等图
    private String medLogoUrl;
    //商品大图
    private String largeLogoUrl;
    //0虚拟物品 1实体物品 2模板实体物品
    private String prizeGoodsType;
    //商品详情图数组
    private String[]  viewPicUrl;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Text like price; nothing here orders it against price, so both must be parsed before they
     * are compared.
     */
    public String getMinBetPrice() {
        return minBetPrice;
    }

    public void setMinBetPrice(String minBetPrice) {
        this.minBetPrice = minBetPrice;
    }

    public String getBetUserNum() {
        return betUserNum;
    }

    public void setBetUserNum(String betUserNum) {
        this.betUserNum = betUserNum;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getSmallLogoUrl() {
        return smallLogoUrl;
    }

    public void setSmallLogoUrl(String smallLogoUrl) {
        this.smallLogoUrl = smallLogoUrl;
    }

    public String getMedLogoUrl() {
        return medLogoUrl;
    }

    public void setMedLogoUrl(String medLogoUrl) {
        this.medLogoUrl = medLogoUrl;
    }

    public String getLargeLogoUrl() {
        return largeLogoUrl;
    }

    public void setLargeLogoUrl(String largeLogoUrl) {
        this.largeLogoUrl = largeLogoUrl;
    }

    public String getPrizeGoodsType() {
        return prizeGoodsType;
    }

    /**
     * Per the field comment the code is 0 virtual, 1 physical, 2 template physical, held as the
     * String "0", "1" or "2", so compare with equals rather than ==.
     */
    public void setPrizeGoodsType(String prizeGoodsType) {
        this.prizeGoodsType = prizeGoodsType;
    }

    /**
     * Hands out the stored array itself, so writing into it changes this model's data.
     */
    public String[] getViewPicUrl() {
        return viewPicUrl;
    }

    /**
     * Keeps the caller's array reference; later edits to that array show through getViewPicUrl.
     */
    public void setViewPicUrl(String[] viewPicUrl) {
        this.viewPicUrl = viewPicUrl;
    }
}
