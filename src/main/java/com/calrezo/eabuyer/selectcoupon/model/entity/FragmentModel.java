package com.calrezo.eabuyer.selectcoupon.model.entity;

import android.support.v4.app.Fragment;

/**
 * One tab of the coupon picker (usable / unusable): its page and title; same as a shop page tab.
 */
public class FragmentModel extends com.calrezo.eabuyer.shop.shop_v220.model.viewmodel.FragmentModel {

    public FragmentModel(Fragment fragment, String title) {
        super(fragment, title);
    }
}
