/*
 * Serializable pairing of one GoodsSchema with a chosen count and two status strings, stored
 * through plain accessors without any checks.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

public class SelectedGoodsSchema implements Serializable {
    private GoodsSchema goods;
    /**
     * A primitive int, so it reads 0 until setCount is called; nothing here limits it to positive
     * values.
     */
    private int count;
    private String isReshipApply;
    private String goodsStatus;

    public GoodsSchema getGoods() {
        return goods;
    }

    public void setGoods(GoodsSchema goods) {
        this.goods = goods;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIsReshipApply() {
        return isReshipApply;
    }

    /**
     * Stored as a free string; no values are checked here.
     */
    public void setIsReshipApply(String isReshipApply) {
        this.isReshipApply = isReshipApply;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }
}
