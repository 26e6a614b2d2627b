/*
 * Builds RxJava Flowables for the receiver-address endpoints through the shared Retrofit service,
 * each passed through DefaultTransformer. The list call returns the whole receiver list. Delete,
 * update and add all send the caller's map unchanged to the same updateAddress endpoint, so only
 * the map's contents differ between them.
 */
package com.calrezo.eabuyer.order.address.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.Map;

public class AddressManagerModel {

    /**
     * 获取全部收货人地址列表
     */
    public Flowable<AddressReceiverEntity> getAddressList(){
        return RetrofitSingleton.getInstance()
                .getHttpApiService().getAddressList().compose(new DefaultTransformer<AddressReceiverEntity>());
    }

    /** 删除一条收货的地址 */
    public Flowable<GoodsReceiverEntity> deleteAddress(Map<String, String> params) {
        return RetrofitSingleton.getInstance().getHttpApiService().updateAddress(params).compose(new DefaultTransformer<GoodsReceiverEntity>());
    }

    /** 修改已有的一条收货地址 */
    public Flowable<GoodsReceiverEntity> updateAddress(Map<String, String> params) {
        return RetrofitSingleton.getInstance().getHttpApiService().updateAddress(params).compose(new DefaultTransformer<GoodsReceiverEntity>());
    }

    /** 添加一条新的收货地址 */
    public Flowable<GoodsReceiverEntity> newAddress(Map<String, String> params) {
        return RetrofitSingleton.getInstance().getHttpApiService().updateAddress(params).compose(new DefaultTransformer<GoodsReceiverEntity>());
    }


}
