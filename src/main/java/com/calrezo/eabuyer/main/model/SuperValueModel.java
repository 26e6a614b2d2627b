/*
 * Builds the super-value goods list request. Four query parameters go into a map, and the shared
 * Retrofit service's stream is composed with DefaultTransformer and returned unsubscribed.
 */
package com.calrezo.eabuyer.main.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.main.model.entity.SuperValueGoodsListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class SuperValueModel {

    public Flowable<SuperValueGoodsListEntity> requestSuperValueList(String pageSize, int pageNum, String sortfield, String sorttype) {
        Map<String, String> params = new HashMap<>();
        // These keys are camelCase pageSize and pageNum. All values except pageNum are put as
        // given, null included.
        params.put("pageSize", pageSize);
        String pageNum1 = String.valueOf(pageNum);
        params.put("pageNum", pageNum1);
        params.put("sortfield", sortfield);
        params.put("sorttype", sorttype);
        return RetrofitSingleton.getInstance().getHttpApiService()
                .requestSuperValueList(params).compose(new DefaultTransformer<SuperValueGoodsListEntity>());
    }
}
