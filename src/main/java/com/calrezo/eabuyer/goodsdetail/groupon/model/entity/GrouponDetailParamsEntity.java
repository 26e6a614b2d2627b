/*
 * Serializable, so the object can be put whole into an Intent or Bundle extra; every field is a
 * String, which serializes without extra handling.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.entity;

import java.io.Serializable;

/**
 * 拼团详情页参数：商品、团标识和定位坐标
 */
public class GrouponDetailParamsEntity implements Serializable {

    private String goodsId;
    private String gid;
    /**
     * Coordinates are kept as text, so no range or format check happens here.
     */
    private String longitude;
    private String latitude;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
