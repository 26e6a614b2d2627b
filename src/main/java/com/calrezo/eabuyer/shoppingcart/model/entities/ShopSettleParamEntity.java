package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * One goods line of a settle or delete request, written as JSON {"goodsid","specid"}.
 */
public class ShopSettleParamEntity {

    private String goodsid;
    private String specid;

    public ShopSettleParamEntity(String goodsid, String specid) {
        this.goodsid = goodsid;
        this.specid = specid;
    }
}
