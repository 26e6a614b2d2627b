/*
 * Verification-code requests over the plain HTTP API service. One asks the server to send a code
 * and yields a KeyEntity; the other checks key, phone and code together and yields an SkEntity.
 * Both compose DefaultTransformer and return the Flowable for the caller to subscribe to.
 */
package com.calrezo.eabuyer.login.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.login.model.entities.KeyEntity;
import com.calrezo.eabuyer.login.model.entities.SkEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 获取验证码逻辑
 */

public class GetCodeModel {
    /**
     * 获取验证码
     */
    public Flowable<KeyEntity> getVerificationCode(HashMap<String, String> params) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getVerificationCode(params)
                .compose(new DefaultTransformer<KeyEntity>());
    }

    public Flowable<SkEntity> checkVerificationCode(String key, String phone, String code) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .checkVerificationCode(key, phone, code)
                .compose(new DefaultTransformer<SkEntity>());
    }

}
