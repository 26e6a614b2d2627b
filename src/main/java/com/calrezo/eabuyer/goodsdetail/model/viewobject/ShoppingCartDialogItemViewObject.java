/*
 * One goods line of a cart dialog, held as plain strings: store id, goods id, spec id, spec name,
 * name, count and price. The class extends BaseObservable, but it declares no bindable property
 * and no setter sends a notice. Values must therefore be in place before a view reads them.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 店铺购物车弹框中的一项商品
 */
public class ShoppingCartDialogItemViewObject extends BaseObservable {

    /**
     * Count and price are strings, so any arithmetic on them needs parsing by the caller, which
     * must handle null or non-numeric text.
     */
    private String goodsCount;
    private String goodsId;
    private String goodsName;
    private String goodsPirce;
    private String specId;
    private String specName;
    private String storeId;

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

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

    public String getGoodsPirce() {
        return goodsPirce;
    }

    public void setGoodsPirce(String goodsPirce) {
        this.goodsPirce = goodsPirce;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
