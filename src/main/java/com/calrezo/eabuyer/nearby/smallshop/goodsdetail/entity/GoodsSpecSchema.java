/*
 * Public-field record of one goods spec. Every string, including price, inventory and cart count,
 * defaults to empty rather than null.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

public class GoodsSpecSchema {
    public String specId = "";
    public String goodsId = "";
    public String specName = "";
    public String specPrice = "";
    public String specInventory = "";
    public String specSaleNum = "";
    public String specStatus = "";
    public String barcode = "";
    public String numInCart = "";
}
