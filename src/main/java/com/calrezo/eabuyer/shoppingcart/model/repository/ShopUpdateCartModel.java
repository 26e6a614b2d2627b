/*
 * Sends one cart update, including a store id, to the updateShopCart endpoint. It returns the
 * resulting ToHomeTabEntity as a Flowable after DefaultTransformer.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ShopUpdateCartModel {

    public Flowable<ToHomeTabEntity> addToCart(String goodsId, String storeid, String specid, String amount, String action) {
        Map<String, String> params = new HashMap<>();
        // All five parameters are put even when null or empty, unlike UpdateCartModel, which omits
        // an empty source.
        params.put("goodsid", goodsId);
        params.put("storeid", storeid);
        params.put("specid", specid);
        params.put("amount", amount);
        params.put("action", action);
        return RetrofitSingleton.getInstance().getHttpApiService().updateShopCart(params)
                .compose(new DefaultTransformer<>());
    }
}
