/*
 * Observable row model for one goods or spec entry, holding ids, names, prices, status and cart
 * count as strings for data binding. Every setter stores its value, then notifies under the
 * same-named BR id through notifyChange. notifyChange shares a PropertyChangeRegistry, rebuilt on
 * demand, with the callback add and remove methods. All fields start null, and the setters neither
 * check nor convert values.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.calrezo.eabuyer.BR;

public class GoodsItemViewModel implements Observable {
    /**
     * All fields start null and change only through the setters below, each of which notifies.
     */
    private String goodsId;
    private String specName;
    private String specId;//规格id
    private String numInCart;//购物车中数量
    private String price;
    private String name;
    private String toHomePrice;
    private String storeId;
    private String logoUrl;
    private String goodsStatus;
    private String goodsType;
    private String storePrice;
    /**
     * Transient, so it is null after deserialization. The null checks below recreate it when
     * needed.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    @Bindable
    public String getToHomePrice() {
        return toHomePrice;
    }

    public void setToHomePrice(String toHomePrice) {
        this.toHomePrice = toHomePrice;
        notifyChange(BR.toHomePrice);
    }

    @Bindable
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
        notifyChange(BR.storeId);
    }

    /**
     * Restores a missing registry, then dispatches to the registered callbacks. An equal value
     * assigned again still notifies.
     */
    private void notifyChange(int propertyId) {
        if (null == propertyChangeRegistry) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }


    /**
     * Recreates a missing registry before adding, so the callback is not lost.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (null == propertyChangeRegistry) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    /**
     * A null registry holds no callbacks, so there is nothing to remove.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (null != propertyChangeRegistry) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Bindable
    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
        notifyChange(BR.specId);
    }

    @Bindable
    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
        notifyChange(BR.specName);
    }

    @Bindable
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        notifyChange(BR.goodsId);
    }

    @Bindable
    public String getNumInCart() {
        return numInCart;
    }

    /**
     * The cart count stays a string. No numeric check is made, so any text, including an empty
     * string, passes through.
     */
    public void setNumInCart(String numInCart) {
        this.numInCart = numInCart;
        notifyChange(BR.numInCart);
    }

    @Bindable
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
        notifyChange(BR.price);
    }

    @Bindable
    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
        notifyChange(BR.storePrice);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange(BR.name);
    }

    @Bindable
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        notifyChange(BR.logoUrl);
    }

    @Bindable
    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
        notifyChange(BR.goodsStatus);
    }

    @Bindable
    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
        notifyChange(BR.goodsType);
    }
}
