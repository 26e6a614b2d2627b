/*
 * Builds cart update parameters and sends them through updateCart on the shared Retrofit service.
 * The four-argument overload forwards with an empty source, so both overloads share one request
 * builder and one DefaultTransformer step.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.shoppingcart.model.entities.UpdateCartResultEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class UpdateCartModel {

    public Flowable<UpdateCartResultEntity> updateCart(String goodsId, String specId, String amount, String action) {
        return updateCart(goodsId, specId, amount, action, "");
    }

    public Flowable<UpdateCartResultEntity> updateCart(String goodsId, String specId, String amount, String action,
            String source) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsId);
        params.put("specid", specId);
        params.put("amount", amount);
        params.put("action", action);
        // source is sent only when non-empty, so both the short overload's "" and a null source
        // leave the key out of the request.
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }

        return RetrofitSingleton.getInstance().getHttpApiService().updateCart(params)
                .compose(new DefaultTransformer<>());
    }
}
