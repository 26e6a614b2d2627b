/*
 * Receives the response to a shop coupon claim and makes exactly one call on the shop-goods view:
 * success when the header state is 0, failure otherwise.
 */
package com.calrezo.eabuyer.shop.shop_v220.callback;

import android.text.TextUtils;

import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetailGoods;

import org.json.JSONObject;

/**
 * 小店优惠券的领取Cb
 */
public class CouponCb implements HttpConnectionCallBack {

    private IViewShopDetailGoods mIViewShopDetail;

    public CouponCb(IViewShopDetailGoods iViewShopDetail) {
        this.mIViewShopDetail = iViewShopDetail;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject result, HeaderModel header, HttpRequestModel request) {
        // A missing header counts as failure. The server's message is preferred, and the generic
        // claim-failure string is used when the header is null or its message is empty.
        if (header == null || header.getState() != 0) {
            if (header != null && !TextUtils.isEmpty(header.getMsg())) {
                mIViewShopDetail.getCouponFail(header.getMsg());
            } else {
                mIViewShopDetail.getCouponFail(R.string.get_shop_coupon_fail);
            }
        } else {
            mIViewShopDetail.getCouponSuccess(R.string.get_shop_coupon_success);
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel request) {
        // Every transport-level error reaches the view as the please-login string, whatever its
        // cause.
        mIViewShopDetail.getCouponFail(R.string.please_login);
    }
}
