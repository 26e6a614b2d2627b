/*
 * Builds the network calls for QR-code payment. The three switch methods send the same request and
 * differ only in the type parameter and, when opening, the payment password. isPay and
 * queryPayGoods call their own endpoints. Every method returns a Flowable passed through
 * DefaultTransformer, and none of them keeps state between calls.
 */
package com.calrezo.eabuyer.order.qrcodepay.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PayGoodsDetailsEntity;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PaySwitchEntity;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.RequestEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码支付
 */
public class PaySwitchModel {

    /**
     * 查询支付开关
     */
    public Flowable<PaySwitchEntity> queryPaySwitch() {
        Map<String,String> paramsMap = new HashMap<>();
        // Type 1 asks only for the current switch state; types 2 and 3 below change it, and all
        // three get back a PaySwitchEntity.
        paramsMap.put("type", "1");
        return queryAndSetPaySwitch(paramsMap);
    }

    /**
     * 设置支付开关关闭
     */
    public Flowable<PaySwitchEntity> setPaySwitchStop() {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("type", "2");
        return queryAndSetPaySwitch(paramsMap);
    }

    /**
     * 设置支付开关开启
     * @param paypwd 支付密码
     */
    public Flowable<PaySwitchEntity> setPaySwitchOpen(String paypwd) {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("type", "3");
        // The password is put as given; a null paypwd is still stored, since HashMap permits null
        // values.
        paramsMap.put("paypwd", paypwd);
        return queryAndSetPaySwitch(paramsMap);
    }

    /**
     * 查询和设置使用的是同一个http请求，只是参数不同
     */
    private Flowable<PaySwitchEntity> queryAndSetPaySwitch(Map<String,String> paramsMap) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .queryPaySwitch(paramsMap)
                .compose(new DefaultTransformer<PaySwitchEntity>());
    }


    /**
     * 主扫支付初始化请求
     */
    public Flowable<RequestEntity> isPay(){
        return RetrofitSingleton.getInstance().getHttpApiService()
                .isPay()
                .compose(new DefaultTransformer<RequestEntity>());
    }

    /**
     * 查询支付状态，确认是否支付成功
     */
    public Flowable<PayGoodsDetailsEntity> queryPayGoods( String payId, String payChannel){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("payid", payId);
        paramsMap.put("paychannel", payChannel);
        // The version parameter is fixed at 1 for every poll.
        paramsMap.put("version", "1");
        return RetrofitSingleton.getInstance().getHttpApiService()
                .pollPayInfo(paramsMap)
                .compose(new DefaultTransformer<PayGoodsDetailsEntity>());
    }
}
