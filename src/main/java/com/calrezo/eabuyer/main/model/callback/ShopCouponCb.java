/*
 * Maps the outcome of an HTTP coupon call onto the ShopCouponView given to the constructor, making
 * exactly one success or failure call per callback.
 */
package com.calrezo.eabuyer.main.model.callback;

import android.text.TextUtils;

import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.view.interfaces.ShopCouponView;

import org.json.JSONObject;

public class ShopCouponCb implements HttpConnectionCallBack {
    private ShopCouponView shopCouponView;

    public ShopCouponCb(ShopCouponView shopCouponView) {
        this.shopCouponView = shopCouponView;
    }

    @Override
    public void onSuccess(int i, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {

        // Only a present header with state 0 counts as success.
        if (null != headerModel && headerModel.getState() == 0) {
            shopCouponView.getCouponSuccess(R.string.get_shop_coupon_success);
        } else if (null != headerModel && !TextUtils.isEmpty(headerModel.getMsg())) {
            shopCouponView.getCouponFail(headerModel.getMsg());
        } else {
            shopCouponView.getCouponFail(R.string.get_shop_coupon_fail);
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        // Every transport error, whatever its cause, is shown with the please-login string.
        shopCouponView.getCouponFail(R.string.please_login);
    }
}
