/*
 * Requests the full category list, without parameters, from the shared Retrofit service and
 * returns the Flowable with DefaultTransformer applied.
 */
package com.calrezo.eabuyer.goods.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goods.model.entity.ClassifyListEntity;

import io.reactivex.Flowable;

/**
 * 数据处理类
 * 全部分类和品牌
 *
 */

public class ClassifyModel {

    public Flowable<ClassifyListEntity> getClassifyList(){
        return RetrofitSingleton.getInstance().getHttpApiService().getClassifyList().compose(new DefaultTransformer<ClassifyListEntity>());
    }

}
