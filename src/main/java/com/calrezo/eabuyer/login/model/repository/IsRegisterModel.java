/*
 * Asks the HTTP API service whether a phone number is registered and returns a Flowable of
 * QueryEntity, passed through DefaultTransformer, whose isRegist field carries the answer.
 */
package com.calrezo.eabuyer.login.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.login.model.entities.QueryEntity;

import io.reactivex.Flowable;

/**
 * 验证手机号是否注册
 */

public class IsRegisterModel {
    /**
     * 验证手机号是否注册
     *
     * @param phone 输入的手机号
     */
    public Flowable<QueryEntity> checkPhoneIsValid(String phone) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .checkPhoneIsValid(phone)
                .compose(new DefaultTransformer<QueryEntity>());
    }

}
