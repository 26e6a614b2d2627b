/*
 * Sends a shop search request built from SearchShopParams through the shared Retrofit service. It
 * returns the Flowable wrapped by DefaultTransformer without subscribing to it, so the caller
 * subscribes and handles both the result and any error.
 */
package com.calrezo.eabuyer.goods.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goods.model.entity.SearchShopEntity;
import com.calrezo.eabuyer.goods.model.params.SearchShopParams;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 商家搜索结果
 */
public class ShopSearchResultModel {

    /**
     * 获取店铺搜索结果
     *
     * @param shopParams 参数对象
     */
    public Flowable<SearchShopEntity> searchShopList(final SearchShopParams shopParams) {
        // Only six keys go in here, with no type, price, region, shipping or brand keys as in the
        // goods search; values are taken from the getters unchecked.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", shopParams.getKeyword());//关键字
        params.put("order", shopParams.getOrder());//排序关键字
        params.put("pagesize", shopParams.getPageSize());//每页显示的个数
        params.put("pagenum", shopParams.getPageNum());//当前页码
        params.put("longitude", shopParams.getLongitude());//经度
        params.put("latitude", shopParams.getLatitude());//纬度
        return RetrofitSingleton.getInstance().getHttpApiService()
                .searchShopList(params)
                .compose(new DefaultTransformer<SearchShopEntity>());
    }
}
