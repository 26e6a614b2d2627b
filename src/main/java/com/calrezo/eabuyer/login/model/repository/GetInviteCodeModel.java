/*
 * Fetches the invite code for a shop id from the HTTP API service as a JSONObject, composed with
 * DefaultTransformer.
 */
package com.calrezo.eabuyer.login.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import org.json.JSONObject;

public class GetInviteCodeModel {

    public Flowable<JSONObject> getInviteCode(String shopId) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getInviteCode(shopId)
                .compose(new DefaultTransformer<JSONObject>());
    }
}
