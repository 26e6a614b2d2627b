/*
 * Wraps two coupon requests made from the goods detail. One lists the coupons for a goods id and
 * shop id as a GoodsStarCouponEntity; the other requests a single coupon by its id and returns an
 * untyped Object. Both build a String map, call the shared Retrofit service and apply
 * DefaultTransformer, and they share no state.
 */
package com.calrezo.eabuyer.goodsdetail.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsStarCouponEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：从详情获取优惠券列表
 */
public class GoodsStarCouponModel {

    public Flowable<GoodsStarCouponEntity> requestStarCouponListData(String goodsid, String shopid) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsid);
        params.put("shopid", shopid);
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .requestStarCouponListData(params)
                .compose(new DefaultTransformer<GoodsStarCouponEntity>());
    }

    /**
     * Sends only couponid, with no goods or shop id attached.
     */
    public Flowable<Object> getStarCouponData(String couponid) {
        Map<String, String> params = new HashMap<>();
        params.put("couponid", couponid);
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getStarCouponData(params)
                .compose(new DefaultTransformer<Object>());
    }

}
