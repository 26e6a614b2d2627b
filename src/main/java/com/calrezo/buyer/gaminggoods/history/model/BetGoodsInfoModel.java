/*
 * Plain data holder for one goods item's descriptive fields, mapped by Gson from the betGoodsInfo
 * object of a history record and read through getters and setters with no extra logic. It
 * implements Serializable because HistoryModel holds it and is put into a Bundle with
 * putSerializable, and Java serialization fails on a non-serializable field. All values, prices
 * and counts included, stay strings; nothing here parses them. HistoryAdapter reads only getName
 * and getSmallLogoUrl.
 */
package com.calrezo.buyer.gaminggoods.history.model;

import com.calrezo.buyer.gaminggoods.draw.model.ParentModel;

import java.io.Serializable;

public class BetGoodsInfoModel extends ParentModel implements Serializable{
    private String productId;// 商品编号
    private String name;// 商品名称
    /**
     * Kept as a string, so any arithmetic on the price needs the caller to parse it first.
     */
    private String price;// 商品零售价
    private String minBetPrice;// 商品投注单价
    private String betUserNum;// 参与用户数
    private String brief;// 简介
    private String webUrl;// 详情URL
    private String smallLogoUrl;// 小图
    private String medLogoUrl;// 中图
    private String largeLogoUrl;// 大图
    private String prizeGoodsType;// 奖品商品类型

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

    public void setPrizeGoodsType(String prizeGoodsType) {
        this.prizeGoodsType = prizeGoodsType;
    }
}
