/*
 * One row of a package list held as observable strings: a name, a save-money text, and a picture
 * URL and an inventory text for each of goods A and goods B. Every property except id is bindable
 * and raises its change notice when set. Values are stored as given, with no parsing or checks.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 套餐中的一项：名称、两件商品的图片和库存、可省金额
 */
public class PackageGoodsItemViewModel extends BaseObservable {

    /**
     * Inventory and money amounts are strings, so any formatting must already be done by whoever
     * fills the row.
     */
    private String goodsAInventory;
    private String goodsAPicUrl;
    private String goodsBInventory;
    private String goodsBPicUrl;
    /**
     * id is not bindable and its setter sends no notice, so changing it never redraws the row.
     */
    private String id;
    private String packageName;
    private String saveMoney;

    @Bindable
    public String getGoodsAInventory() {
        return goodsAInventory;
    }

    public void setGoodsAInventory(String goodsAInventory) {
        this.goodsAInventory = goodsAInventory;
        notifyPropertyChanged(BR.goodsAInventory);
    }

    @Bindable
    public String getGoodsAPicUrl() {
        return goodsAPicUrl;
    }

    public void setGoodsAPicUrl(String goodsAPicUrl) {
        this.goodsAPicUrl = goodsAPicUrl;
        notifyPropertyChanged(BR.goodsAPicUrl);
    }

    @Bindable
    public String getGoodsBInventory() {
        return goodsBInventory;
    }

    public void setGoodsBInventory(String goodsBInventory) {
        this.goodsBInventory = goodsBInventory;
        notifyPropertyChanged(BR.goodsBInventory);
    }

    @Bindable
    public String getGoodsBPicUrl() {
        return goodsBPicUrl;
    }

    public void setGoodsBPicUrl(String goodsBPicUrl) {
        this.goodsBPicUrl = goodsBPicUrl;
        notifyPropertyChanged(BR.goodsBPicUrl);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Bindable
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        notifyPropertyChanged(BR.packageName);
    }

    @Bindable
    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
        notifyPropertyChanged(BR.saveMoney);
    }
}
