/*
 * Fetches the whole cart list as an SCListEntity from the shared Retrofit service.
 * ScContentProvider.refresh subscribes to the result and splits it into its two tabs.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.shoppingcart.model.entities.SCListEntity;

import io.reactivex.Flowable;

public class SCListModel {

    public SCListModel() {

    }


    public Flowable<SCListEntity> getSCList() {

        return RetrofitSingleton.getInstance().getHttpApiService().getSCList().compose(new DefaultTransformer<>());
    }

}
