/*
 * Builds the two coupon-goods network requests through the shared RetrofitSingleton API service
 * and returns them as Flowables. Each call is composed with a DefaultTransformer typed to its
 * response bean, so subscribers receive either a CategorySchemaListBean or a CouponGoodsListBean.
 */
package com.calrezo.eabuyer.counpon.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.counpon.model.vm.CategorySchemaListBean;
import com.calrezo.eabuyer.counpon.model.vm.CouponGoodsListBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class GoodsCouponModel {
    /**
     * Category tabs are requested by coupon id alone, with no paging parameters.
     */
    public Flowable<CategorySchemaListBean> getCouponGoodsClassifyTabList(String couponId){
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getCouponGoodsClassifyTabList(couponId)
                .compose(new DefaultTransformer<CategorySchemaListBean>());
    }
    /**
     * Passes the caller's map straight to the API service, adding no paging or default keys.
     */
    public Flowable<CouponGoodsListBean> getCouponGoodsList(HashMap<String,String> map){
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getCouponGoodsList(map)
                .compose(new DefaultTransformer<CouponGoodsListBean>());
    }

}
