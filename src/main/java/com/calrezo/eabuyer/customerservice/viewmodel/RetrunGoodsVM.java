/*
 * Copies the display fields of a ReturnGoodsTargetParamModel once, at construction. There are no
 * setters, so later changes to the model are not seen.
 */
package com.calrezo.eabuyer.customerservice.viewmodel;

import com.calrezo.eabuyer.customerservice.model.ReturnGoodsTargetParamModel;

/**
 * The goods shown on the older return-goods screen; where is the caller's type ("ordertype" from an order).
 */
public class RetrunGoodsVM {
    private String goodsName;
    private String goodsCount;
    private String goodsMoney;
    private String goodsLogo;
    private String specName;
    private String where;
    private String returnMaxNum;
    private String postalordersn;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getSpecName() {
        return specName;
    }

    public String getWhere() {
        return where;
    }

    public String getReturnMaxNum() {
        return returnMaxNum;
    }

    public String getPostalordersn() {
        return postalordersn;
    }

    /**
     * A null model throws NullPointerException on the first getter call.
     */
    public RetrunGoodsVM(ReturnGoodsTargetParamModel model, String postalordersn) {
        goodsName = model.getGoodsName();
        goodsCount = model.getGoodsCount();
        goodsMoney = model.getGoodsPrice();
        goodsLogo = model.getLogoUrl();
        specName = model.getSpecName();
        where = model.getType();
        // The allowed return count is taken from isReshipQuantity and is still a string.
        returnMaxNum = model.getIsReshipQuantity();
        // postalordersn comes from the argument, not from the model's own getPostalordersn.
        this.postalordersn = postalordersn;
    }
}
