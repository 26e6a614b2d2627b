/*
 * Holds three plain strings: a detail URL, a goods parameters text and a service URL. The class
 * extends BaseObservable, but no property is bindable and no setter sends a change notice. Bound
 * views pick up values only when the binding reads the object.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 商品图文详情和服务说明地址
 */
public class SelfGoodsWebDetailViewModel extends BaseObservable {

    private String detailUrl;
    private String goodsParameters;
    private String serviceUrl;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getGoodsParameters() {
        return goodsParameters;
    }

    public void setGoodsParameters(String goodsParameters) {
        this.goodsParameters = goodsParameters;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
