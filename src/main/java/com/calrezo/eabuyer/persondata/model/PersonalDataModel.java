/*
 * Wraps two profile-update calls of the shared Retrofit API service. Each forwards its arguments
 * unchanged, applies DefaultTransformer and returns a Flowable that callers subscribe to, as the
 * nickname presenter does.
 */
package com.calrezo.eabuyer.persondata.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

public class PersonalDataModel {

    /**
     * 修改用户信息
     */
    public Flowable<Object> modifyPersonalData(String action, String val, String district) {
        return RetrofitSingleton.getInstance().getHttpApiService().modifyPersonalData(action, val, district)
                .compose(new DefaultTransformer<Object>());
    }

    /**
     * 修改登录密码
     */
    public Flowable<Object> modifyLoginPwd(String oldpwd, String newpwd) {
        return RetrofitSingleton.getInstance().getHttpApiService().modifyLoginPwd(oldpwd, newpwd)
                .compose(new DefaultTransformer<Object>());
    }
}
