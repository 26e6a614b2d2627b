/*
 * Describes one goods item of a shop settlement: id, name, logo and price as strings, plus the
 * list of its specs, each a separate GoodsSpecEntity.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

/**
 * A goods item of a shop settlement.
 */
public class SelfGoodsEntity {
    private String goodsId;
    private String goodsName;
    private String goodsLogo;
    /**
     * The price is the server's string; parse it before any arithmetic.
     */
    private String goodsPrice;
    /**
     * Null until set; one goods can have several specs, each with its own entry.
     */
    private List<GoodsSpecEntity> specList;
    private String status;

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

    public List<GoodsSpecEntity> getSpecList() {
        return specList;
    }

    public void setSpecList(List<GoodsSpecEntity> specList) {
        this.specList = specList;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
