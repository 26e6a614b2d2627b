/*
 * Builds the brand-list query from a category id and a sub-category id, and sends it through the
 * shared Retrofit service. It returns the Flowable with DefaultTransformer applied.
 */
package com.calrezo.eabuyer.goods.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goods.model.entity.BrandListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据处理类
 * 品牌列表
 *
 */

public class BrandListModel {

    public Flowable<BrandListEntity> getBrandList(String classifyId, String subClassifyId){
        // Both ids are put as given, so null ids end up as null map values.
        Map<String, String> params = new HashMap<>();
        params.put("categoryid",classifyId);
        params.put("subcategoryid",subClassifyId);
        return RetrofitSingleton.getInstance().getHttpApiService().getBrandList(params).compose(new DefaultTransformer<BrandListEntity>());
    }

}
