/*
 * Phone-and-password login over the HTTPS API service, returning UserInfo through
 * DefaultTransformer. The class also holds the preference key names under which BindPhonePresenter
 * stores the token, ud and login phone after a successful bind.
 */
package com.calrezo.eabuyer.login.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.common.base.user.UserInfo;

import io.reactivex.Flowable;

/**
 * 登录逻辑（请求数据 转换成 数据模型）
 */

public class LoginModel {

    /**
     * 本地缓存相应的键值key
     */
    public static final String TOKEN = "token";
    public static final String UD = "ud";
    public static final String LOGIN_PHONE = "login_phone";

    /**
     * @param phone    用户输入的手机号
     * @param password 用户输入的密码
     */
    public Flowable<UserInfo> login(String phone, String password) {
        return RetrofitSingleton.getInstance().getHttpsApiService()
                .login(phone, password)
                .compose(new DefaultTransformer<UserInfo>());
    }

}
