/*
 * Issues the coupon shop-list request through the shared RetrofitSingleton API service, passing
 * the caller's parameter map unchanged and applying DefaultTransformer so subscribers receive a
 * ShopCouponListBean.
 */
package com.calrezo.eabuyer.counpon.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.counpon.model.vm.ShopCouponListBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ShopCouponListModel {


    public Flowable<ShopCouponListBean> getCouponShopList(HashMap<String,String> map){
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getCouponShopList(map)
                .compose(new DefaultTransformer<ShopCouponListBean>());
    }
}
