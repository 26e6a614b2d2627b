/*
 * Password calls over the HTTPS API service. setPassWord sends sk, password and invite code and
 * yields UserInfo; setNewPassWord sends sk and the new password and yields an untyped result. Both
 * go through DefaultTransformer.
 */
package com.calrezo.eabuyer.login.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.common.base.user.UserInfo;

import io.reactivex.Flowable;

/**
 * 设置新密码
 */

public class SetPwdModel {
    public Flowable<UserInfo> setPassWord(String sk, String pwd, String inviteCode) {
        return RetrofitSingleton.getInstance().getHttpsApiService()
                .setPassWord(sk, pwd, inviteCode)
                .compose(new DefaultTransformer<UserInfo>());
    }

    //设置新密码：
    public Flowable<Object> setNewPassWord(String sk, String newPassword) {
        return RetrofitSingleton.getInstance().getHttpsApiService()
                .setNewPassWord(sk, newPassword)
                .compose(new DefaultTransformer<Object>());
    }

}
