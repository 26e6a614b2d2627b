/*
 * Holds one group member's logo and name as plain strings, each null until its setter runs.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.entity;

/**
 * 团成员：头像
 */
public class GrouponMemberEntity {

    private String buyerLogo;
    private String buyerName;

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
}
