/*
 * A data holder for one platform group-buy offer: goods, group price, start and end times,
 * remaining seconds, status fields and a minimum number. Every value, numbers and times included,
 * is a String, so callers must parse it and handle null or non-numeric text themselves.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

/**
 * 说 明 ： 平台团购信息实体
 */

public class PlatformGroupInfoEntity {
    private String addrStatus;
    private String goodsid;
    private String goodsType;
    private String groupEndTime;
    private String groupPrice;
    /**
     * A countdown held apart from groupStartTime and groupEndTime; nothing here keeps the three
     * consistent.
     */
    private String groupRemainSecs;
    private String groupStartTime;
    private String groupStatus;
    private String id;
    /**
     * Text like every other field, so a value such as "2" must be parsed before any numeric
     * comparison.
     */
    private String leastNum;

    public String getAddrStatus() {
        return addrStatus;
    }

    public void setAddrStatus(String addrStatus) {
        this.addrStatus = addrStatus;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupRemainSecs() {
        return groupRemainSecs;
    }

    public void setGroupRemainSecs(String groupRemainSecs) {
        this.groupRemainSecs = groupRemainSecs;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeastNum() {
        return leastNum;
    }

    public void setLeastNum(String leastNum) {
        this.leastNum = leastNum;
    }
}
