/*
 * Builds the parameter map for a collect or uncollect request and returns the reply as a Flowable
 * of Object through DefaultTransformer, so the response body is not typed.
 */
package com.calrezo.eabuyer.goodsdetail.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：收藏/取消收藏请求
 */
public class CollectModel {

    /**
     * optype selects the operation and is passed on unchecked along with goodsType; a null
     * argument goes into the HashMap as a null value.
     */
    public Flowable<Object> collectGoods(String goodsId, String shopId, String optype, String goodsType) {
        Map<String, String> params = new HashMap<>();
        params.put("shopid", shopId);
        params.put("goodsid", goodsId);
        params.put("optype", optype);
        params.put("goodstype", goodsType);

        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .collectOrUnCollect(params)
                .compose(new DefaultTransformer<Object>());
    }
}
