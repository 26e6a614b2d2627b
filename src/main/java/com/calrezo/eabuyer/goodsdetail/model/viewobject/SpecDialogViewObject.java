/*
 * Plain data for a spec dialog: a goods logo, a goods name and a list of ShopGoodsSpecViewObject
 * entries. Nothing is bindable or sends a notice, so the dialog reads these values as they stand
 * once they are set.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import java.util.List;

/**
 * 店铺商品规格弹框
 */
public class SpecDialogViewObject extends BaseObservable {

    private String goodsLogo;
    private String goodsName;
    private List<ShopGoodsSpecViewObject> specViewObjectList;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<ShopGoodsSpecViewObject> getSpecViewObjectList() {
        return specViewObjectList;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setSpecViewObjectList(List<ShopGoodsSpecViewObject> specViewObjectList) {
        this.specViewObjectList = specViewObjectList;
    }
}
