/*
 * Builds the request parameters for binding a shop and for the bound-shop search, then sends both
 * through the shared Retrofit HTTP service. Each resulting Flowable passes through a
 * BuyerCommonResponseTransformer created with a null argument. Nothing is subscribed here: the
 * presenter adds its own transformer and subscribes.
 */
package com.calrezo.eabuyer.shop.bindshop.model;

import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonResponseTransformer;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditBindingShopModel {


    /**
     * Only the shopid and optype keys are sent, in a map built fresh on each call.
     */
    public Flowable<Response<JSONObject>> bind(String shopid, String optype) {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopid);
        map.put("optype", optype);
        return RetrofitSingleton.getInstance().getHttpApiService()
                .bindShop(map)
                .compose(new BuyerCommonResponseTransformer<Response<JSONObject>>(null));
    }

    /**
     * The caller supplies the whole map, including the paging and location keys.
     */
    public Flowable<Response<JSONObject>> searchBindingShop(Map<String, String> map) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .searchBindShop(map)
                .compose(new BuyerCommonResponseTransformer<Response<JSONObject>>(null));
    }
}
