/*
 * Sends one request that checks a shop against a pair of coordinates: checkLbs puts the shop id,
 * latitude and longitude into a String map, calls the shared Retrofit service and applies
 * DefaultTransformer to give a CheckLbsEntity stream.
 */
package com.calrezo.eabuyer.goodsdetail.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goodsdetail.model.entities.CheckLbsEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：按店铺和经纬度查询位置
 */
public class CheckUserLBSModel {

    /**
     * The arguments arrive with longitude before latitude, but only the map keys are sent, so the
     * order of the puts has no effect.
     */
    public Flowable<CheckLbsEntity> checkLbs(String shopId, String longitude, String latitude) {
        Map<String, String> params = new HashMap<>();
        params.put("shopid", shopId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .checkLbs(params)
                .compose(new DefaultTransformer<CheckLbsEntity>());
    }
}
