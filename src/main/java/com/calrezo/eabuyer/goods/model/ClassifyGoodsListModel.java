/*
 * Turns a GoodsListRequestParam into a string map of query fields and requests the category goods
 * list through the shared Retrofit service. It returns the Flowable composed with
 * DefaultTransformer. A null requestParam adds nothing, so the request goes out with an empty map.
 */
package com.calrezo.eabuyer.goods.model;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.model.entity.GoodsListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 数据处理类
 * 全部分类对应的商品
 *
 */

public class ClassifyGoodsListModel {

    public Flowable<GoodsListEntity> getClassifyGoodsList(GoodsListRequestParam requestParam){
        HashMap<String, String> params = new HashMap<>();
        if (requestParam!=null){
            params.put("goodstype",requestParam.getGoodstype());
            // Only categoryid is left out when null or empty; every other field is put exactly as
            // its getter returns it, null included.
            if (!TextUtils.isEmpty(requestParam.getCategoryid())){
                params.put("categoryid",requestParam.getCategoryid());
            }
            params.put("subcategoryid",requestParam.getSubcategoryid());
            params.put("order",requestParam.getOrder());
            // Page size and page number are turned into strings by concatenation before being put.
            params.put("pagesize",requestParam.getPageSize()+"");
            params.put("pagenum",requestParam.getPageNum()+"");
            params.put("longitude",requestParam.getLongitude());
            params.put("latitude",requestParam.getLatitude());
            params.put("filterlowprice",requestParam.getFilterlowprice());
            params.put("filtertop",requestParam.getFiltertop());
            params.put("filterprovince",requestParam.getFilterprovince());
            params.put("filtercity",requestParam.getFiltercity());
            params.put("filtershipping",requestParam.getFiltershipping());
            params.put("brandid",requestParam.getBrandid());
            params.put("deliveryamt",requestParam.getDeliveryamt());
        }
        return RetrofitSingleton.getInstance().getHttpApiService().requestClassifyGoodsList(params).compose(new DefaultTransformer<GoodsListEntity>());
    }

}
