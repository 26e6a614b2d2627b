/*
 * Sends batch cart deletions to two endpoints through the shared Retrofit service. Each method
 * puts the given ids under the goodslist parameter and applies DefaultTransformer to the returned
 * Flowable.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class BatchDeleteCartModel {
    public Flowable<Object> shopBatchDeleteCart(String goodsIds) {
        Map<String, String> params = new HashMap<>();
        // goodsIds is passed through as one string, so the caller must join the ids beforehand in
        // the format the endpoint takes.
        params.put("goodslist", goodsIds);
        return RetrofitSingleton.getInstance().getHttpApiService().shopBatchDeleteCart(params)
                .compose(new DefaultTransformer<>());
    }

    public Flowable<Object> selfBatchDeleteCart(String goodsIds) {
        Map<String, String> params = new HashMap<>();
        params.put("goodslist", goodsIds);
        return RetrofitSingleton.getInstance().getHttpApiService().selfBatchDeleteCart(params)
                .compose(new DefaultTransformer<>());
    }
}
