/*
 * A plain string holder with getters and setters and no logic; numbers such as the missing count
 * and the remaining seconds stay text until a caller parses them.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.entity;

/**
 * 一个正在进行的团：团标识、团长头像和昵称、还差人数、剩余时间（秒）
 */
public class GrouponEntity {

    /**
     * Kept as text; nothing here checks that it is present.
     */
    private String gid;
    private String buyerLogo;
    private String buyerName;
    private String remainCount;
    /**
     * The remaining seconds as they were set; the value does not change as time passes, so any
     * countdown has to happen outside this class.
     */
    private String outGrouponTime;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getBuyerLogo() {
        return buyerLogo;
    }

    public void setBuyerLogo(String buyerLogo) {
        this.buyerLogo = buyerLogo;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public String getOutGrouponTime() {
        return outGrouponTime;
    }

    public void setOutGrouponTime(String outGrouponTime) {
        this.outGrouponTime = outGrouponTime;
    }
}
