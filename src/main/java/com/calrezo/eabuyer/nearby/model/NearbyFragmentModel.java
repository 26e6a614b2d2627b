/*
 * Builds the two network requests of the nearby screen through the shared Retrofit API service.
 * Each returned Flowable goes through ErrorTransformer and then SchedulerTransformer before the
 * caller subscribes. getNearbyTopData fetches the header data for a position; getShopList turns a
 * NearByReqParam into a query map.
 */
package com.calrezo.eabuyer.nearby.model;

import android.text.TextUtils;

import com.ea.net.transformer.ErrorTransformer;
import com.ea.net.transformer.SchedulerTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class NearbyFragmentModel {

    //获取顶部数据数据
    public Flowable<NearbyShopHeaderBean> getNearbyTopData(
            String longitude,
            String latitude) {
        // The service method takes latitude before longitude, so the arguments are passed in the
        // reverse of this method's own order.
        return RetrofitSingleton.getInstance().getHttpApiService().getNearbyTopData(latitude, longitude)
                .compose(new ErrorTransformer<>())
                .compose(new SchedulerTransformer<>());
    }

    //获取店铺列表数据
    public Flowable<NearbyShopResult> getShopList(
            NearByReqParam nearByReqParam) {
        Map<String, String> map = new HashMap<>();
        // Fixed at 20 for every page; the pagesize held in NearByReqParam is not used.
        int pagesize = 20;
        int pagenum = nearByReqParam.getPagenum();
        String filtershipping = nearByReqParam.getFiltershipping();
        String deliveryamt = nearByReqParam.getDeliveryamt();
        String order = nearByReqParam.getOrder();
        String shoptype = nearByReqParam.getShoptype();
        String longitude = nearByReqParam.getLongitude();
        String latitude = nearByReqParam.getLatitude();
        // Null or empty strings are left out of the map rather than sent as empty values. Example:
        // pagenum 2 with only order set to "1" yields exactly pagesize "20", pagenum "2" and order
        // "1".
        if (!TextUtils.isEmpty(longitude)) {
            map.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(filtershipping)) {
            map.put("filtershipping", filtershipping);
        }
        if(!TextUtils.isEmpty(deliveryamt)){
            map.put("deliveryamt", deliveryamt);
        }
        if(!TextUtils.isEmpty(order)){
            map.put("order", order);
        }
        if(!TextUtils.isEmpty(shoptype)){
            map.put("shoptype", shoptype);
        }
        map.put("pagesize", String.valueOf(pagesize));
        // Page number is always sent, even 0 from a builder where pageNum was never called.
        map.put("pagenum", String.valueOf(pagenum));
        return RetrofitSingleton.getInstance().getHttpApiService().getClassifyShopList(map)
                .compose(new ErrorTransformer<>())
                .compose(new SchedulerTransformer<>());
    }

}
