/*
 * Fetches a shop goods detail by shop id and goods id: the two ids go into a map under shopid and
 * goodsid and are sent through the shared Retrofit service, and DefaultTransformer gives a
 * ShopGoodsDetailEntity stream. Unlike the self goods detail, it sends no location and caches
 * nothing.
 */
package com.calrezo.eabuyer.goodsdetail.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goodsdetail.model.entities.ShopGoodsDetailEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ShopGoodsDetailModel {

    public Flowable<ShopGoodsDetailEntity> getGoodsDetail(String storeId, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("shopid", storeId);
        params.put("goodsid", goodsId);

        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getShopGoodsDetail(params)
                .compose(new DefaultTransformer<ShopGoodsDetailEntity>());
    }
}
