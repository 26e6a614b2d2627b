/*
 * Builds location HTTP requests through the shared Retrofit API service and returns each one as a
 * Flowable passed through BuyerCommonResponseTransformer. requestCurrent builds its parameter map
 * from longitude and latitude strings, while requestGetCurrentLocation sends the caller's map as
 * given.
 */
package com.calrezo.eabuyer.location.model;

import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonResponseTransformer;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocationUtilsModel {
    /**
     * Values go into the "longitude" and "latitude" keys unchanged, with no format or null checks.
     */
    public Flowable<Response<JSONObject>> requestCurrent(String longitude, String latitude) {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        return RetrofitSingleton.getInstance().getHttpApiService().requestCurrent(params).
                compose(new BuyerCommonResponseTransformer<Response<JSONObject>>(null));
    }

    public Flowable<Response<JSONObject>> requestGetCurrentLocation(Map<String, String> params) {
        return RetrofitSingleton.getInstance().getHttpApiService().requestGetCurrentLocation(params).
                compose(new BuyerCommonResponseTransformer<Response<JSONObject>>(null));
    }
}
