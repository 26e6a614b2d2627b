/*
 * Builds request parameters for payment calls and returns each response as a Flowable from the
 * shared Retrofit service, passed through DefaultTransformer. unitOrder sends only the non-empty
 * arguments and hashes the pay password. unitCharge checks its required arguments first and
 * returns an error Flowable without any request when one is missing. Both order calls add version
 * "1" and use the HTTPS service, while the pay-type and token calls use the HTTP service.
 */
package com.calrezo.eabuyer.order.pay.model;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.epay.payments.wxpay.common.MD5;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayModel {
    private static final String PAY_TYPE_URL = "/buyer/order/getpaytype.do";
    private static final String URL = "/buyer/order/wxorderseq.do";
    private static final String CHARGE_URL = "/newbuyer/31/recharge/rechargepay.do"; //充值
    private static final String TOKEN_URL = "/buyer/user/getAccessToken.do";

    public static final int PAY_TYPE_CODE = 0x2002;
    public static final int CODE = 0x2003; // 下单调起支付
    public static final int CHARGE_CODE = 0x2004; // 充值下单调起支付
    public static final int TOKEN_CODE = 0x2005;


    public PayModel() {
    }

    public Flowable<JSONObject> getPayTypes() {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getPayTypes()
                .compose(new DefaultTransformer<JSONObject>());
    }

    public Flowable<String> unitOrder(String tradeno, String paychannel, String iswalletpay,String paypassword,String smscode,String key) {

        // TextUtils.isEmpty treats null and "" alike, so either kind of argument is left out of
        // the request.
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(tradeno)) {
            params.put("tradeno", tradeno);
        }

        if (!TextUtils.isEmpty(paychannel)) {
            params.put("paychannel", paychannel);
        }

        if (!TextUtils.isEmpty(iswalletpay)) {
            params.put("iswalletpay", iswalletpay);
        }

        if (!TextUtils.isEmpty(paypassword)) {
            // The password is sent as the MD5 digest of its bytes in the default charset, not as
            // plain text.
            params.put("paypassword", MD5.getMessageDigest(paypassword.getBytes()));
        }

        if (!TextUtils.isEmpty(smscode)) {
            params.put("smscode", smscode);
        }

        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }

        // Always set, whatever else was supplied.
        params.put("version", "1");

        return RetrofitSingleton.getInstance().getHttpsApiService()
                .unitOrder(params)
                .compose(new DefaultTransformer<String>());
    }

    public Flowable<PayInfoModel> unitCharge(String orderno, String paychannel,String type) {

        Map<String, String> params = new HashMap<>();
        Flowable<PayInfoModel> flowable;
        // orderno, then paychannel, then type are checked in order. The first empty one yields an
        // IllegalArgumentException error, and the partly filled map is discarded.
        if (TextUtils.isEmpty(orderno)) {
            flowable = Flowable.error(new IllegalArgumentException("必要请求参数不能为空"));

        } else {
            params.put("orderno", orderno);

            if (TextUtils.isEmpty(paychannel)) {
                flowable = Flowable.error(new IllegalArgumentException("必要请求参数不能为空"));

            } else {
                params.put("paychannel", paychannel);

                if (!TextUtils.isEmpty(type)) {
                    params.put("type", type);

                    // version is added only once all three required fields are present.
                    params.put("version", "1");

                    flowable = RetrofitSingleton.getInstance().getHttpsApiService()
                            .unitCharge(params)
                            .compose(new DefaultTransformer<PayInfoModel>());
                } else {
                    flowable = Flowable.error(new IllegalArgumentException("必要请求参数不能为空"));
                }
            }
        }
        return flowable;
    }

    /**
     * Fetches the access token over the HTTP service with no parameters.
     */
    public Flowable<JSONObject> getAccessToken() {

        return RetrofitSingleton.getInstance().getHttpApiService()
                .getXLWalletAccessToken()
                .compose(new DefaultTransformer<JSONObject>());
    }
}
