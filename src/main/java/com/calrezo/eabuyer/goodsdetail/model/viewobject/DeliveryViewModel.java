/*
 * Observable state for a delivery block. Three bindable properties, a visibility int, a send-to
 * address and a supply location, each fire a data-binding change notice from their setters so that
 * bound views re-read them. The no-support text is a plain field.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 配送信息：发货地、配送地址和不支持配送的提示
 */
public class DeliveryViewModel extends BaseObservable {

    private int noSupportVisibility;
    private String sendToAddress;
    private String supplyLocation;
    private String noSupportContent;

    @Bindable
    public int getNoSupportVisibility() {
        return noSupportVisibility;
    }

    public void setNoSupportVisibility(int noSupportVisibility) {
        this.noSupportVisibility = noSupportVisibility;
        notifyPropertyChanged(BR.noSupportVisibility);
    }

    @Bindable
    public String getSendToAddress() {
        return sendToAddress;
    }

    public void setSendToAddress(String sendToAddress) {
        this.sendToAddress = sendToAddress;
        notifyPropertyChanged(BR.sendToAddress);
    }

    @Bindable
    public String getSupplyLocation() {
        return supplyLocation;
    }

    public void setSupplyLocation(String supplyLocation) {
        this.supplyLocation = supplyLocation;
        notifyPropertyChanged(BR.supplyLocation);
    }

    public String getNoSupportContent() {
        return noSupportContent;
    }

    public void setNoSupportContent(String noSupportContent) {
        this.noSupportContent = noSupportContent;
    }
}
