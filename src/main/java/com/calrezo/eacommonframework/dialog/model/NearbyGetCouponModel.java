/*
 * Sends the nearby-shop coupon claim request through the shared Retrofit API service and returns
 * it as a Flowable after DefaultTransformer; NearbyCouponDialog then composes and subscribes to
 * this result.
 */
package com.calrezo.eacommonframework.dialog.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eacommonframework.http.CommonRetrofitSingleton;

import io.reactivex.Flowable;

/**
 * <p>Description: 领取附近商家优惠券</p>
 */

public class NearbyGetCouponModel {

    /**
     * @param batchflage 1:单个领取 2:全部领取
     */
    public Flowable<Object> getNearbyCouponData(String shopid, String couponid, String batchflage) {
        return CommonRetrofitSingleton.getInstance().getHttpApiService()
                .getNearbyCouponData(shopid, couponid, batchflage)
                .compose(new DefaultTransformer<>());
    }
}
