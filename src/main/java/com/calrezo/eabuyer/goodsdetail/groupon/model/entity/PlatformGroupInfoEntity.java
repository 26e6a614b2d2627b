/*
 * Group-buy event data kept only as strings, so price, member count, stock and remaining seconds
 * must be parsed by callers, and isFree is a text flag rather than a boolean.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.entity;

/**
 * 拼团活动信息：团价、成团人数、活动库存、剩余时间（秒）、是否免单
 */
public class PlatformGroupInfoEntity {

    private String groupPrice;
    /**
     * Text, not int; parsing a null or empty value is left to the caller.
     */
    private String leastNum;
    private String eventInventory;
    private String groupRemainSecs;
    /**
     * A text flag; this class does not define which values mean free.
     */
    private String isFree;

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getLeastNum() {
        return leastNum;
    }

    public void setLeastNum(String leastNum) {
        this.leastNum = leastNum;
    }

    public String getEventInventory() {
        return eventInventory;
    }

    public void setEventInventory(String eventInventory) {
        this.eventInventory = eventInventory;
    }

    public String getGroupRemainSecs() {
        return groupRemainSecs;
    }

    public void setGroupRemainSecs(String groupRemainSecs) {
        this.groupRemainSecs = groupRemainSecs;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }
}
