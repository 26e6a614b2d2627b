/*
 * Holds the display strings for one coupon and a list of DiscountListVM items. They are copied
 * once from a DiscountListModel and can then be replaced through the plain getters and setters.
 */
package com.calrezo.eabuyer.collect.discount.viewmodel;

import android.text.TextUtils;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;

import java.util.List;

/**
 *
 * Description : 卷列表中卷ViewModel
 * PackageName : com.calrezo.eabuyer.collect.discount.viewmodel
 */

public class DiscountVM {
    /**  满多少 */
    private String minAmtDesc;

    /**  有效期 */
    private String termTime;

    /**  名称 */
    private String name;

    /**  使用规则 */
    private String couponGuide;

    /**  使用限制 */
    private String couponLimitDesc;

    /** 卷列表 */
    private List<DiscountListVM> listModel;

    /**
     * Copies a text field only when TextUtils.isEmpty is false, so a null or empty source value
     * leaves that field at its default null. For example, an empty expiry description makes
     * getTermTime return null rather than an empty string. listModel must not be null, because
     * each of its getters is called.
     */
    public DiscountVM(DiscountListModel listModel, List<DiscountListVM> itemList) {
        if (!TextUtils.isEmpty(listModel.getMinAmtDesc())) {
            this.minAmtDesc = listModel.getMinAmtDesc();
        }
        if (!TextUtils.isEmpty(listModel.getExpireDesc())) {
            this.termTime = listModel.getExpireDesc();
        }
        if (!TextUtils.isEmpty(listModel.getCouponName())) {
            this.name = listModel.getCouponName();
        }
        if (!TextUtils.isEmpty(listModel.getCouponGuide())) {
            this.couponGuide = listModel.getCouponGuide();
        }
        if (!TextUtils.isEmpty(listModel.getCouponLimitDesc())) {
            this.couponLimitDesc = listModel.getCouponLimitDesc();
        }
        // The assignment keeps the caller's list reference, so later changes to itemList show
        // through getListModel.
        this.listModel = itemList;

    }

    public String getMinAmtDesc() {
        return minAmtDesc;
    }

    public void setMinAmtDesc(String minAmtDesc) {
        this.minAmtDesc = minAmtDesc;
    }

    public String getTermTime() {
        return termTime;
    }

    public void setTermTime(String termTime) {
        this.termTime = termTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCouponGuide() {
        return couponGuide;
    }

    public void setCouponGuide(String couponGuide) {
        this.couponGuide = couponGuide;
    }

    public String getCouponLimitDesc() {
        return couponLimitDesc;
    }

    public void setCouponLimitDesc(String couponLimitDesc) {
        this.couponLimitDesc = couponLimitDesc;
    }

    public List<DiscountListVM> getListModel() {
        return listModel;
    }

    public void setListModel(List<DiscountListVM> listModel) {
        this.listModel = listModel;
    }
}
