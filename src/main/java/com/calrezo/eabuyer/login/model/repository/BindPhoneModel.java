/*
 * Sends the phone-binding parameter map through the HTTPS API service and composes the reply with
 * DefaultTransformer, giving BindPhonePresenter a Flowable of UserInfo to subscribe to.
 */
package com.calrezo.eabuyer.login.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.common.base.user.UserInfo;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 请求绑定手机
 */

public class BindPhoneModel {
    public Flowable<UserInfo> bindingPhone(HashMap<String, String> params) {
        return RetrofitSingleton.getInstance().getHttpsApiService()
                .bindingPhone(params)
                .compose(new DefaultTransformer<UserInfo>());
    }
}
