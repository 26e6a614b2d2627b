/*
 * Requests an access token as a JSON object from the shared Retrofit service and passes the stream
 * through DefaultTransformer; Retrofit sends the call only once the Flowable is subscribed.
 */
package com.calrezo.eacommonframework.common.base.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eacommonframework.http.CommonRetrofitSingleton;

import io.reactivex.Flowable;

import org.json.JSONObject;

public class GetAccessTokenModel {

    public Flowable<JSONObject> getAccessToken() {
        return CommonRetrofitSingleton.getInstance().getHttpApiService()
                .getYSAccessToken()
                .compose(new DefaultTransformer<JSONObject>());
    }
}
