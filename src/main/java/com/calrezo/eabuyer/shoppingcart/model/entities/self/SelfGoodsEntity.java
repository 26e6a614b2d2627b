/*
 * Holds one goods entry of a SelfSupplierEntity goods list. It adds three string fields to those
 * inherited from BaseGoodsEntity.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities.self;

import com.calrezo.eabuyer.shoppingcart.model.entities.BaseGoodsEntity;

public class SelfGoodsEntity extends BaseGoodsEntity {


    /**
     * 限购数量
     */
    private String limitNum;

    /**
     * 预售价
     */
    private String preDisPrice;

    /**
     * 是否为拼团商品
     */
    private String isGroupBuy;

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getPreDisPrice() {
        return preDisPrice;
    }

    public void setPreDisPrice(String preDisPrice) {
        this.preDisPrice = preDisPrice;
    }

    /**
     * ScContentProvider reads this value to set each cart row's group flag.
     */
    public String getIsGroupBuy() {
        return isGroupBuy;
    }

    public void setIsGroupBuy(String isGroupBuy) {
        this.isGroupBuy = isGroupBuy;
    }
}
