/*
 * Holds one goods row of an after-sales list. The count, id, name, price and picture URL are
 * strings, and a nested CustomerServiceModel comes with them, plus the int type inherited from
 * CustomerServiceModelParent. Every field has a plain getter and setter, so code can fill the
 * object as well as read it from server data. Java serialization also writes the nested model,
 * which must then be Serializable itself.
 */
package com.calrezo.buyer.customerservice.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class CustomerServiceListModel extends CustomerServiceModelParent implements Serializable {

    /**
     * Unlike the other fields, this one carries an m prefix, so reading by field name looks for
     * the key mCustomerServiceModel.
     */
    private CustomerServiceModel mCustomerServiceModel;
    private String goodsCount;
    private String goodsId;
    private String goodsName;
    /**
     * Price and count are kept as strings, so no number parsing or rounding happens here.
     */
    private String goodsPrice;
    private String logoUrl;

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public CustomerServiceModel getmCustomerServiceModel() {
        return mCustomerServiceModel;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setmCustomerServiceModel(CustomerServiceModel mCustomerServiceModel) {
        this.mCustomerServiceModel = mCustomerServiceModel;
    }
}
