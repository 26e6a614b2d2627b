/*
 * Wraps two identity-verification calls on the plain HTTP API service. One fetches the current
 * auth info and the other submits a name, an ID number and two ID-card image URLs. Both calls pass
 * through DefaultTransformer and return Flowables that do nothing until a caller subscribes.
 */
package com.calrezo.eabuyer.person.model;

import android.content.Context;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.person.model.entities.UserAuthInfoDataEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class PersonCertificationModel {

    public Flowable<UserAuthInfoDataEntity> checkPersonInformation() {
        return RetrofitSingleton.getInstance().getHttpApiService().findAuthuserinfo().compose(new DefaultTransformer<UserAuthInfoDataEntity>());
    }

    public Flowable<Object> saveUserInformation(Context context, String uesrName, String userIdCard,
                                                String froadIdCardUrl, String backIdCardUrl) {
        // The keys use the same names as the fields of UserAuthInfoEntity; the front-card URL goes
        // under idcariconfirst and the back-card URL under idcariconsecond.
        Map<String, String> parmen = new HashMap<>();
        parmen.put("username", uesrName);
        parmen.put("idcarno", userIdCard);
        parmen.put("idcariconfirst", froadIdCardUrl);
        parmen.put("idcariconsecond", backIdCardUrl);
        parmen.put("idcarno", userIdCard);
        parmen.put("authtype", "1");
        return RetrofitSingleton.getInstance().getHttpApiService().saveAuthuserinfo(parmen).compose(new DefaultTransformer<Object>());
    }
}
