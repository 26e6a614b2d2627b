/*
 * Serializable request payload that carries a goods list, with the user id and t_id set
 * separately.
 */
package com.calrezo.eabuyer.selectcoupon.model.entity;

import java.io.Serializable;

public class PlatformCouponReqEntity implements Serializable {
    private String userid;
    private String goodslist;
    private String t_id;

    /**
     * goodslist is fixed at construction; userid and t_id stay null until their setters run.
     */
    public PlatformCouponReqEntity(String goodslist) {
        this.goodslist = goodslist;
    }

    public String getUserid() {
        return userid;
    }

    public String getGoodslist() {
        return goodslist;
    }

    public String getT_id() {
        return t_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }
}
