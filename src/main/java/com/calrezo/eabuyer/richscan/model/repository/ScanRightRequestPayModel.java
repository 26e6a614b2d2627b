/*
 * Builds the form parameters for a scan-to-pay order and posts them, returning the PayInfoModel
 * stream with the default transformer applied.
 */
package com.calrezo.eabuyer.richscan.model.repository;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码支付
 */
public class ScanRightRequestPayModel {

    /**
     * 支付类型 1：支付宝，2：微信支付 6:集分宝
     *
     * @param paychannel 支付渠道
     * @param storeid    店铺id
     * @param shopname   店铺名称
     * @param sellerid   卖家id
     * @param totalamount    总金额
     * @param reason    满减原因
     */
    public Flowable<PayInfoModel> requestPay(String paychannel, String storeid, String shopname, String sellerid,String totalamount,String reason) {
        // HashMap accepts null values, so any null argument other than reason is still put under
        // its key.
        Map<String, String> params = new HashMap<>();
        params.put("paychannel", paychannel);
        params.put("storeid", storeid);
        params.put("shopname", shopname);
        params.put("sellerid", sellerid);
        params.put("totalamount", totalamount);
        // Every request carries version "1" alongside the caller's values.
        params.put("version","1");
        // Null or empty reasons are left out of the map rather than sent as an empty field.
        if(!TextUtils.isEmpty(reason)){
            params.put("reason",reason);
        }
        return RetrofitSingleton.getInstance().getHttpApiService()
                .requestPay(params)
                .compose(new DefaultTransformer<>());
    }
}
