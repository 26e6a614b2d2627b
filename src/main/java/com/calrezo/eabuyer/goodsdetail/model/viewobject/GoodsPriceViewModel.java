/*
 * Observable state for a price area, where each price string is paired with its own visibility
 * int. The goods price, the preDis price, their two visibility ints and the secondKill visibility
 * are bindable and notify when set. price and priceVisibility are plain fields whose setters
 * notify nothing.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 商品价格区
 */
public class GoodsPriceViewModel extends BaseObservable {

    private int secondKillPriceContentVisibility;
    private String goodsPrice;
    private int goodsPriceVisibility;
    private String preDisPrice;
    private int preDisVisibility;
    private String price;
    private int priceVisibility;

    @Bindable
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
        notifyPropertyChanged(BR.goodsPrice);
    }

    @Bindable
    public int getGoodsPriceVisibility() {
        return goodsPriceVisibility;
    }

    public void setGoodsPriceVisibility(int goodsPriceVisibility) {
        this.goodsPriceVisibility = goodsPriceVisibility;
        notifyPropertyChanged(BR.goodsPriceVisibility);
    }

    @Bindable
    public String getPreDisPrice() {
        return preDisPrice;
    }

    public void setPreDisPrice(String preDisPrice) {
        this.preDisPrice = preDisPrice;
        notifyPropertyChanged(BR.preDisPrice);
    }

    @Bindable
    public int getPreDisVisibility() {
        return preDisVisibility;
    }

    public void setPreDisVisibility(int preDisVisibility) {
        this.preDisVisibility = preDisVisibility;
        notifyPropertyChanged(BR.preDisVisibility);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriceVisibility() {
        return priceVisibility;
    }

    public void setPriceVisibility(int priceVisibility) {
        this.priceVisibility = priceVisibility;
    }

    @Bindable
    public int getSecondKillPriceContentVisibility() {
        return secondKillPriceContentVisibility;
    }

    public void setSecondKillPriceContentVisibility(int secondKillPriceContentVisibility) {
        this.secondKillPriceContentVisibility = secondKillPriceContentVisibility;
        notifyPropertyChanged(BR.secondKillPriceContentVisibility);
    }
}
