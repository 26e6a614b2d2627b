/*
 * Posts settle requests to the single platformSettle endpoint through three overloads that differ
 * only in which parameters go into the map. The four-argument form calls the five-argument form
 * with an empty source. The five-argument form adds source only when it is non-empty. The
 * three-argument form sends combineinfoid instead of receiverinfoid and amount. Each returns a
 * SettleResultEntity stream through DefaultTransformer.
 */
package com.calrezo.eabuyer.goodsdetail.model.repository;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：商品结算
 */
public class SelfGoodsSettleModel {

    public Flowable<SettleResultEntity> settle(String goodslist,
                                               String receiverinfoid, String settletype, String amount) {
        // Passing an empty string makes the TextUtils check in the five-argument form leave out
        // the source key.
        return this.settle(goodslist, receiverinfoid, settletype, amount, "");
    }

    public Flowable<SettleResultEntity> settle(String goodslist,
                                               String receiverinfoid, String settletype, String amount,
                                               String source) {
        Map<String, String> params = new HashMap<>();
        params.put("goodslist", goodslist);
        params.put("receiverinfoid", receiverinfoid);
        params.put("settletype", settletype);
        params.put("amount", amount);
        // For example, a null or empty source sends four keys, while a set source sends five.
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .platformSettle(params)
                .compose(new DefaultTransformer<SettleResultEntity>());
    }

    /**
     * Sends no receiverinfoid, amount or source, only the goods list, the settle type and
     * combineinfoid.
     */
    public Flowable<SettleResultEntity> settle(String goodslist, String settletype,
                                               String combineinfoid) {
        Map<String, String> params = new HashMap<>();
        params.put("goodslist", goodslist);
        params.put("settletype", settletype);
        params.put("combineinfoid", combineinfoid);
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .platformSettle(params)
                .compose(new DefaultTransformer<SettleResultEntity>());
    }
}
