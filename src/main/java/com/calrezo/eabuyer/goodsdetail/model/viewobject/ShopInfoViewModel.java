/*
 * Observable shop card state: a name, a logo URL, a goods count text, a cross-border icon URL, a
 * heleStoreGcDetailList of strings, and two visibility ints for the small-shop and supplier-shop
 * parts. Every property except contactTel is bindable and raises its change notice when set.
 * contactTel is a plain field.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import java.util.List;

/**
 * 商品详情的店铺信息
 */
public class ShopInfoViewModel extends BaseObservable {

    private String crossBorderIconUrl;
    /**
     * The list is held by reference, and only setHeleStoreGcDetailList fires a notice. Changing
     * elements in place leaves bound views stale until a list is set again.
     */
    private List<String> heleStoreGcDetailList;
    /**
     * The goods count is a preformatted string, not an int.
     */
    private String shopGoodsNum;
    private String shopLogoUrl;
    private String shopName;
    /**
     * The two visibility ints are independent; nothing here keeps them in sync or makes them
     * exclusive.
     */
    private int smallShopVisibility;
    private int supplierShopVisibility;
    private String contactTel;

    @Bindable
    public String getCrossBorderIconUrl() {
        return crossBorderIconUrl;
    }

    public void setCrossBorderIconUrl(String crossBorderIconUrl) {
        this.crossBorderIconUrl = crossBorderIconUrl;
        notifyPropertyChanged(BR.crossBorderIconUrl);
    }

    @Bindable
    public List<String> getHeleStoreGcDetailList() {
        return heleStoreGcDetailList;
    }

    public void setHeleStoreGcDetailList(List<String> heleStoreGcDetailList) {
        this.heleStoreGcDetailList = heleStoreGcDetailList;
        notifyPropertyChanged(BR.heleStoreGcDetailList);
    }

    @Bindable
    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public void setShopGoodsNum(String shopGoodsNum) {
        this.shopGoodsNum = shopGoodsNum;
        notifyPropertyChanged(BR.shopGoodsNum);
    }

    @Bindable
    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
        notifyPropertyChanged(BR.shopLogoUrl);
    }

    @Bindable
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
        notifyPropertyChanged(BR.shopName);
    }

    @Bindable
    public int getSmallShopVisibility() {
        return smallShopVisibility;
    }

    public void setSmallShopVisibility(int smallShopVisibility) {
        this.smallShopVisibility = smallShopVisibility;
        notifyPropertyChanged(BR.smallShopVisibility);
    }

    @Bindable
    public int getSupplierShopVisibility() {
        return supplierShopVisibility;
    }

    public void setSupplierShopVisibility(int supplierShopVisibility) {
        this.supplierShopVisibility = supplierShopVisibility;
        notifyPropertyChanged(BR.supplierShopVisibility);
    }

    /**
     * contactTel carries no change notice, so a bound view does not redraw after it changes.
     */
    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }
}
