/*
 * Wraps a shop type as an observable row for data binding. Two properties are bindable: the name
 * and the text colour. The colour is not stored; getTextColor works it out from status. Setting
 * the name or the status notifies the binding.
 */
package com.calrezo.eabuyer.common.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

import java.io.Serializable;

/**
 * A shop-type row of the nearby category menu. Status 0 marks the chosen row, shown in the accent
 * colour; any other status shows the normal text colour.
 */
public class ShopClassifyBean extends BaseObservable implements Serializable {

    private static final int COLOR_SELECTED = 0xFFFA5E71;
    private static final int COLOR_NORMAL = 0xFF333333;

    private String shopTypeId;
    private String shopTypeName;
    /**
     * Starts at -1, so a bean made with the no-argument constructor shows the normal colour until
     * setStatus is called.
     */
    private int status = -1;
    private int position;

    public ShopClassifyBean() {
    }

    /**
     * Copies the id, name and status but not position, which stays 0 until setPosition is called.
     * The constructor sends no change notification.
     */
    public ShopClassifyBean(ShopTypeIndexModel model) {
        this.shopTypeId = model.getShopTypeId();
        this.shopTypeName = model.getShopTypeName();
        this.status = model.getStatus();
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    @Bindable
    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
        notifyPropertyChanged(BR.shopTypeName);
    }

    public void setStatus(int status) {
        this.status = status;
        // The notice names textColor, not status, because textColor is the bindable property that
        // status drives. For example, setStatus(0) makes getTextColor return COLOR_SELECTED.
        notifyPropertyChanged(BR.textColor);
    }

    @Bindable
    public int getTextColor() {
        return status == 0 ? COLOR_SELECTED : COLOR_NORMAL;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
