/*
 * Fetches the coupon list through the shared Retrofit API service and applies DefaultTransformer;
 * the presenter subscribes and composes its own transformer on top.
 */
package com.calrezo.eabuyer.selectcoupon.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.selectcoupon.model.entity.PlatformCouponListEntity;

import io.reactivex.Flowable;

public class StarCouponReqListModel {
    public Flowable<PlatformCouponListEntity> requestCouponList() {
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .requestCouponList()
                .compose(new DefaultTransformer<>());
    }

}
