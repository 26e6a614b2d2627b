/*
 * Builds RxJava Flowables for the self-pickup address endpoints through the shared Retrofit
 * service and DefaultTransformer. Delete, update and add all post to updateMySelfAddress. Update
 * and add mark their request by writing action 2 or 1 into the caller's map, while delete sends
 * the map as given.
 */
package com.calrezo.eabuyer.order.address.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.Map;

public class MySelfAddressManagerModel {
    /**
     * 获取自提点地址列表
     */
    public Flowable<MySelfAddressReqEntity> getMySelfAddressList() {
        return RetrofitSingleton.getInstance()
                .getHttpApiService().getMySelfAddressList()
                .compose(new DefaultTransformer<MySelfAddressReqEntity>());
    }

    /**
     * 删除一条收货的地址
     */
    public Flowable<MySelfAddressReceiverEntity> deleteAddress(Map<String, String> params) {
        return RetrofitSingleton.getInstance()
                .getHttpApiService().updateMySelfAddress(params)
                .compose(new DefaultTransformer<MySelfAddressReceiverEntity>());
    }

    /**
     * 修改已有的一条收货地址  action = 2
     */
    public Flowable<MySelfAddressReceiverEntity> updateAddress(Map<String, String> params) {
        // Writes into the caller's map, overwriting any action already there; an unmodifiable map
        // would throw here.
        params.put("action", "2");
        return RetrofitSingleton.getInstance()
                .getHttpApiService().updateMySelfAddress(params)
                .compose(new DefaultTransformer<MySelfAddressReceiverEntity>());
    }

    /**
     * 添加一条新的收货地址  action = 1
     */
    public Flowable<MySelfAddressReceiverEntity> newAddress(Map<String, String> params) {
        params.put("action", "1");
        return RetrofitSingleton.getInstance()
                .getHttpApiService().updateMySelfAddress(params)
                .compose(new DefaultTransformer<MySelfAddressReceiverEntity>());
    }
}
