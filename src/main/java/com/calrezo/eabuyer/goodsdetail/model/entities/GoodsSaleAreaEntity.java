/*
 * A plain holder for one goods code's sale check: product id, sale flag and sale tag, all kept as
 * strings with no parsing or validation. There is no @SerializedName, so any Gson mapping depends
 * on these field names matching the JSON keys.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

/**
 * 说    明 ： 根据商品code获取商品信息并判断是否可售卖
 */

public class GoodsSaleAreaEntity {

    private String goodsCode;//商品code
    private String isSale;//是否可售
    private String productId;//商品id
    private String saleTag;//售卖标签

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getIsSale() {
        return isSale;
    }

    public void setIsSale(String isSale) {
        this.isSale = isSale;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
    }
}
