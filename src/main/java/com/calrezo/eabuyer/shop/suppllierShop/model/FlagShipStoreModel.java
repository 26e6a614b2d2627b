/*
 * Builds request parameter maps for a supplier shop's screens and hands them to the shared HTTP
 * API service, returning each response as an RxJava Flowable with DefaultTransformer applied. The
 * main-page request always sends its three keys. The goods-list request sends only the fields that
 * are non-empty, so unset filters are left out. The coupon and follow calls pass their arguments
 * through with no checks. The class keeps no state, so its methods can be called in any order.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierGoodsEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopDetailsListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 供货商商铺数据Model
 */

public class FlagShipStoreModel {

    /**
     * Always puts shopid, longitude and latitude, even when a value is null or empty. HashMap
     * accepts null values, so what gets sent in that case is up to the API service.
     */
    public Flowable<SupplierShopDetailsListEntity> getShopMainData(SupplierGoodsParamsModel paramsModel) {
        Map<String,String> params = new HashMap<>();
        params.put("shopid",paramsModel.getShopid());
        params.put("longitude",paramsModel.getLongitude());
        params.put("latitude",paramsModel.getLatitude());
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getShopMainData(params)
                .compose(new DefaultTransformer<SupplierShopDetailsListEntity>());
    }

    public Flowable<SupplierGoodsEntity> getShopGoodsData(SupplierGoodsParamsModel paramsModel) {
        Map<String, String> params = new HashMap<>();
        // Each optional string is added only when TextUtils.isEmpty is false, so both null and ""
        // are skipped. For example, a model with only shopid and pagesize set sends those two keys
        // plus pagenum.
        if (!TextUtils.isEmpty(paramsModel.getShopid())) {
            params.put("shopid", paramsModel.getShopid());
        }
        if (!TextUtils.isEmpty(paramsModel.getTagid())) {
            params.put("tagid", paramsModel.getTagid());
        }
        if (!TextUtils.isEmpty(paramsModel.getOrder())) {
            params.put("order", paramsModel.getOrder());
        }
        if (!TextUtils.isEmpty(paramsModel.getPagesize())) {
            params.put("pagesize", paramsModel.getPagesize());
        }
        // pagenum is an int, so its string form is never empty and it is always sent: 3 becomes
        // "3", and a negative value is sent as is, such as "-1".
        int pagenum = paramsModel.getPagenum();
        try {
            String pagenumS = String.valueOf(pagenum);
            if (!TextUtils.isEmpty(pagenumS)) {
                params.put("pagenum", pagenumS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(paramsModel.getLongitude())) {
            params.put("longitude", paramsModel.getLongitude());
        }
        if (!TextUtils.isEmpty(paramsModel.getLatitude())) {
            params.put("latitude", paramsModel.getLatitude());
        }
        if (!TextUtils.isEmpty(paramsModel.getAppname())) {
            params.put("appname", paramsModel.getAppname());
        }
        if (!TextUtils.isEmpty(paramsModel.getKeyword())) {
            params.put("keyword", paramsModel.getKeyword());
        }
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getShopGoodsData(params)
                .compose(new DefaultTransformer<SupplierGoodsEntity>());
    }

    /**
     * Both ids are put even if they are null or empty; the request goes to getItemDisCount.
     */
    public Flowable<Object> getShopCouponData(String shopId, String couponId) {
        Map<String, String> params = new HashMap<>();
        params.put("shopid", shopId);
        params.put("couponid", couponId);
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getItemDisCount(params)
                .compose(new DefaultTransformer<>());
    }

    /**
     * The caller builds the whole parameter map, and it is passed to the service unchanged.
     */
    public Flowable<Object> collectShopData(Map<String, String> params) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .collectShopData(params)
                .compose(new DefaultTransformer<>());
    }
}
