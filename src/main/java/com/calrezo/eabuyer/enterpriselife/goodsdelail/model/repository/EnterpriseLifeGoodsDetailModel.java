/*
 * Fetches the detail for one corporate-life goods item as a Flowable. It sends the goods id and
 * the caller's coordinates to getCorpLifeGoodsDetail on the HTTP API service, then passes the
 * stream through DefaultTransformer.
 */
package com.calrezo.eabuyer.enterpriselife.goodsdelail.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情的model
 */
public class EnterpriseLifeGoodsDetailModel {
    /**
     * All three values are put into the map as given, including null ones, under the keys goodsid,
     * latitude and longitude.
     */
    public Flowable<SelfGoodsDetailEntity> getGoodsDetail(String goodsid, String lat, String lng) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsid);
        params.put("latitude", lat);
        params.put("longitude", lng);

        return RetrofitSingleton.getInstance().getHttpApiService()
                .getCorpLifeGoodsDetail(params)
                .compose(new DefaultTransformer<SelfGoodsDetailEntity>());
    }
}
