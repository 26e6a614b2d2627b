/*
 * Fetches user-center info from the shared Retrofit service.
 */
package com.calrezo.eabuyer.main.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.main.model.entity.UserCenterEntity;
import com.calrezo.eacommonframework.http.Response;

import io.reactivex.Flowable;

/**
 * 个人中心
 */
public class TabPersonModel {

    public Flowable<UserCenterEntity  > getUserInfo() {
        Flowable<Response<UserCenterEntity>> userInfo = RetrofitSingleton.getInstance().getHttpApiService().getUserInfo();

        // DefaultTransformer turns the Response-wrapped stream into a stream of the bare
        // UserCenterEntity; the request runs when a caller subscribes.
        return userInfo.compose(new DefaultTransformer<UserCenterEntity>());
    }
}
