/*
 * Holds the self-pickup header shown above one shop's goods in the confirm-order list, and
 * inflates the layout returned by getViewType. Each setter stores its value and then notifies data
 * binding with the matching BR id through a PropertyChangeRegistry created on demand, so bound
 * views refresh on every set, including sets with an unchanged value. Getters return stored fields
 * unchanged. The string fields start as null, which the layout receives until they are set, while
 * selfGetVisibility starts as View.VISIBLE.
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
 * The type Item single shop zt header bean.
 * 单店铺商品列表自提头部viewModel
 */
public class ItemSingleShopZTHeaderBean implements BindingAdapterItemType,Observable {
    /**
     * Every instance maps to this single layout id, which the adapter uses as the view type.
     */
    @Override
    public int getViewType() {
        return R.layout.item_confirm_order_single_shop_zt;
    }

    private String selfId;

    private String contectName;

    private String contectMobile;

    private String address;

    private String serviceDay;

    private String serviceHour;

    /**
     * Starts visible, so the self-pickup section shows unless setSelfGetVisibility is passed
     * View.GONE or View.INVISIBLE.
     */
    private int selfGetVisibility = View.VISIBLE;

    private String selfGetName;

    private String selfGetPhone;

    private String selfGetTilte;

    @Bindable
    public String getSelfId() {
        return selfId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
        notifyChange(BR.selfId);
    }

    @Bindable
    public String getContectName() {
        return contectName;
    }

    public void setContectName(String contectName) {
        this.contectName = contectName;
        notifyChange(BR.contectName);
    }

    @Bindable
    public String getContectMobile() {
        return contectMobile;
    }

    public void setContectMobile(String contectMobile) {
        this.contectMobile = contectMobile;
        notifyChange(BR.contectMobile);
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyChange(BR.address);
    }

    @Bindable
    public String getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(String serviceDay) {
        this.serviceDay = serviceDay;
        notifyChange(BR.serviceDay);
    }

    @Bindable
    public String getServiceHour() {
        return serviceHour;
    }

    public void setServiceHour(String serviceHour) {
        this.serviceHour = serviceHour;
        notifyChange(BR.serviceHour);
    }

    /**
     * The field is transient, so notifyChange and addOnPropertyChangedCallback recreate it when it
     * is null instead of relying on this initializer.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();


    /**
     * Notify change.
     * Notifies listeners that the given property of this instance has changed.
     *
     * @param propertyId the property id
     */
    private void notifyChange(int propertyId) {
        // Creating the registry on demand lets a setter run even after the field was cleared; with
        // no listeners the notification has no effect.
        if (propertyChangeRegistry == null)propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.notifyChange(this,propertyId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null)propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // With no registry present, no callbacks were ever kept, so removal simply returns without
        // creating one.
        if (propertyChangeRegistry != null)propertyChangeRegistry.remove(callback);
    }

    @Bindable
    public String getSelfGetName() {
        return selfGetName;
    }

    public void setSelfGetName(String selfGetName) {
        this.selfGetName = selfGetName;
        notifyChange(BR.selfGetName);
    }

    @Bindable
    public String getSelfGetPhone() {
        return selfGetPhone;
    }

    public void setSelfGetPhone(String selfGetPhone) {
        this.selfGetPhone = selfGetPhone;
        notifyChange(BR.selfGetPhone);
    }

    @Bindable
    public String getSelfGetTilte() {
        return selfGetTilte;
    }

    /**
     * The BR id here must keep matching the getter name above, or the layout stops refreshing this
     * title.
     */
    public void setSelfGetTilte(String selfGetTilte) {
        this.selfGetTilte = selfGetTilte;
        notifyChange(BR.selfGetTilte);
    }

    @Bindable
    public int getSelfGetVisibility() {
        return selfGetVisibility;
    }

    public void setSelfGetVisibility(int selfGetVisibility) {
        this.selfGetVisibility = selfGetVisibility;
        notifyChange(BR.selfGetVisibility);
    }
}
