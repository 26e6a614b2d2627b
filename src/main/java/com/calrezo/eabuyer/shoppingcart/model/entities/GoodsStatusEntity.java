/*
 * Reports the settlement state of one goods item, identified by goods id plus spec id, so two
 * specs of the same goods are separate entries.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * Status of one settled goods item: stock status, purchase limit and whether it was bought before.
 */
public class GoodsStatusEntity {
    private String goodsId;
    private String specId;
    private String status;
    /**
     * The purchase limit is a string; an unset value reads as null, not 0.
     */
    private String limitNum;
    /**
     * Whether the item was bought before, kept as the server's string flag.
     */
    private String haveBuy;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getHaveBuy() {
        return haveBuy;
    }

    public void setHaveBuy(String haveBuy) {
        this.haveBuy = haveBuy;
    }

}
