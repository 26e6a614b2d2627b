/*
 * Wraps the call that sets a password while binding a phone: the parameter map goes to the HTTPS
 * API service, and the reply is composed with DefaultTransformer into a Flowable of UserInfo for
 * the caller.
 */
package com.calrezo.eabuyer.login.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.common.base.user.UserInfo;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 绑定手机时设置密码
 */

public class BindPhoneSetPwdModel {
    public Flowable<UserInfo> setBindPhonePassWord(HashMap<String, String> params) {
        return RetrofitSingleton.getInstance().getHttpsApiService()
                .setBindPhonePassWord(params)
                .compose(new DefaultTransformer<UserInfo>());
    }
}
