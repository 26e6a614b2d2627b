/*
 * Exposes the goods name, sales, current and pre-discount prices, inventory and three visibility
 * flags to data-bound views. It implements Observable itself: listeners go into a private
 * PropertyChangeRegistry, and every setter calls notifyChange with its property's BR id after
 * assigning its field. Prices, sales and inventory are kept as strings, so bound views show
 * exactly the text passed in.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.view.View;

import com.calrezo.eabuyer.BR;

public class GoodsNamePriceViewModel implements Observable {
    private String goodsName;
    private String goodsSales;
    private String goodsPrice;
    private String goodsPreDisPrice;
    /**
     * INVISIBLE hides the pre-discount price and free-postage mark but keeps their layout space.
     * The seckill price content starts as GONE, which removes its space.
     */
    private int preDisPriceVisibility = View.INVISIBLE;
    private int freePostageVisibility = View.INVISIBLE;
    private String inventory;
    private int secondKillPriceContentVisibility = View.GONE;
    @Bindable
    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
        notifyChange(BR.goodsSales);
    }
    @Bindable
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
        notifyChange(BR.goodsName);
    }
    @Bindable
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice){
        this.goodsPrice = goodsPrice;
        notifyChange(BR.goodsPrice);
    }
    @Bindable
    public String getGoodsPreDisPrice() {
        return goodsPreDisPrice;
    }

    public void setGoodsPreDisPrice(String goodsPreDisPrice){
        this.goodsPreDisPrice = goodsPreDisPrice;
        notifyChange(BR.goodsPreDisPrice);
    }
    @Bindable
    public int getFreePostageVisibility() {
        return freePostageVisibility;
    }

    public void setFreePostageVisibility(int freePostageVisibility){
        this.freePostageVisibility = freePostageVisibility;
        notifyChange(BR.freePostageVisibility);
    }
    @Bindable
    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory){
        this.inventory = inventory;
        notifyChange(BR.inventory);
    }

    /**
     * Initialized at construction like any instance field even though it is declared mid-class.
     * The null checks below recreate it if it is ever null, since transient leaves it out of
     * serialization.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }
    /**
     * Removal skips a null registry instead of creating one.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }


    @Bindable
    public int getSecondKillPriceContentVisibility() {
        return secondKillPriceContentVisibility;
    }

    /**
     * Controls the seckill price content on its own; setting it changes neither goodsPrice nor
     * preDisPriceVisibility.
     */
    public void setSecondKillPriceContentVisibility(int secondKillPriceContentVisibility) {
        this.secondKillPriceContentVisibility = secondKillPriceContentVisibility;
        notifyChange(BR.secondKillPriceContentVisibility);
    }

    @Bindable
    public int getPreDisPriceVisibility() {
        return preDisPriceVisibility;
    }

    /**
     * The int is stored unchecked, so callers should pass a View constant such as VISIBLE,
     * INVISIBLE or GONE.
     */
    public void setPreDisPriceVisibility(int preDisPriceVisibility) {
        this.preDisPriceVisibility = preDisPriceVisibility;
        notifyChange(BR.preDisPriceVisibility);
    }
}
