/*
 * Observable row model for a delivery header item. Each setter stores its field and notifies
 * registered callbacks under that property's BR id, so bound views update one property at a time.
 * getViewType supplies the layout that the list adapter uses for this row.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.view.View;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;

/**
 * Delivery-address header of the enterprise confirm-order list: title, receiver and address; the receiver row hides when no address exists.
 */
public class ItemNeedDeliveryHeaderBean implements BindingAdapterItemType,Observable {
    @Override
    public int getViewType() {
        return R.layout.item_confirm_order_need_delivery;
    }

    private String title;
    private String name;
    private String phone;
    private String fullAddr;
    private String addressId;
    /**
     * Starts as View.VISIBLE until setItemVisibility changes it.
     */
    private int itemVisibility = View.VISIBLE;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange(BR.title);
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
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyChange(BR.phone);
    }

    @Bindable
    public String getFullAddr() {
        return fullAddr;
    }

    public void setFullAddr(String fullAddr) {
        this.fullAddr = fullAddr;
        notifyChange(BR.fullAddr);
    }

    @Bindable
    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
        notifyChange(BR.addressId);
    }

    @Bindable
    public int getItemVisibility() {
        return itemVisibility;
    }

    public void setItemVisibility(int itemVisibility) {
        this.itemVisibility = itemVisibility;
        notifyChange(BR.itemVisibility);
    }

    /**
     * Transient, so Java serialization skips it; each method that adds or notifies recreates it
     * when it is null, so a deserialized instance can still register callbacks and notify them.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Reaches only the callbacks added so far; with none registered, the notification has no
     * effect.
     */
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // With no registry there is nothing to remove, so none is created here.
        if (propertyChangeRegistry != null) propertyChangeRegistry.remove(callback);
    }
}
