/*
 * Builds the query map for one page of nearby shops from a NearByReqParam and returns the request
 * as an RxJava Flowable of NearbyShopResult. The optional string filters are sent only when
 * non-empty; the page size and page number are always sent.
 */
package com.calrezo.eabuyer.nearby.model;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ShopListModel {
    /**
     * 获取店铺数据
     * @param mNearByReqParam 附近店铺参数
     * @return flowable RxJava使用
     */
    public Flowable<NearbyShopResult> getShopList(NearByReqParam mNearByReqParam) {
        Map<String, String> params = new HashMap<>();
        //1.页码
        int pageNum = mNearByReqParam.getPagenum();
        //2.包邮过滤
        String filtershipping = mNearByReqParam.getFiltershipping();
        //3.配送费
        String deliveryamt = mNearByReqParam.getDeliveryamt();
        //4.排序功能
        String order = mNearByReqParam.getOrder();
        String shoptype = mNearByReqParam.getShoptype();

        //5.经纬度

        String longitude = mNearByReqParam.getLongitude();
        String latitude = mNearByReqParam.getLatitude();
        // TextUtils.isEmpty treats both null and "" as empty, so absent filters and coordinates
        // are left out of the map rather than sent as blank values.
        if (!TextUtils.isEmpty(longitude)) {
            params.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
        }

        if (!TextUtils.isEmpty(filtershipping)) {
            params.put("filtershipping", filtershipping);
        }
        if (!TextUtils.isEmpty(deliveryamt)) {
            params.put("deliveryamt", deliveryamt);
        }
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        if (!TextUtils.isEmpty(shoptype)) {
            params.put("shoptype", shoptype);
        }
        // The page size is fixed at 20 per request, and pagenum is always added, even when it is
        // 0.
        params.put("pagesize", "20");
        //6.页码
        params.put("pagenum", String.valueOf(pageNum));

        // Each call builds a new map and a new Flowable, and the request goes through the shared
        // Retrofit service with DefaultTransformer composed onto it.
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getClassifyShopList(params)
                .compose(new DefaultTransformer<NearbyShopResult>());
    }
}
