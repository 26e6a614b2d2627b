/*
 * Builds goods search requests from a SearchGoodsParams object and sends them through the shared
 * Retrofit service. searchFlagshipGoods returns the transformed Flowable for a caller to subscribe
 * to. searchGoods subscribes to that same stream itself, passes each result to the listener given
 * at construction, and reports a failure as a GetDataError event on the default EventBus.
 */
package com.calrezo.eabuyer.goods.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eabuyer.goods.model.params.SearchGoodsParams;
import com.calrezo.eabuyer.goodsdetail.model.event.GetDataError;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:平台商品列表
 */

public class GoodsSearchResultModel {

    /**
     * Only the one-argument constructor sets this; searchGoods calls it on every result, so that
     * constructor has to be used before searchGoods is called.
     */
    private SearchResultListener<SearchGoodsEntity> listener;

    public GoodsSearchResultModel() {
    }

    /**
     * For callers that take the results through a listener (see searchGoods).
     */
    public GoodsSearchResultModel(SearchResultListener<SearchGoodsEntity> listener) {
        this.listener = listener;
    }

    /**
     * Runs the search and hands the result to the listener; a failure posts GetDataError.
     */
    public void searchGoods(SearchGoodsParams goodsParams) {
        searchFlagshipGoods(goodsParams).subscribe(new Consumer<SearchGoodsEntity>() {
            @Override
            public void accept(SearchGoodsEntity entity) {
                listener.onResult(entity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The throwable itself is dropped, so subscribers of GetDataError learn only that
                // the search failed, not why.
                EventBus.getDefault().post(new GetDataError());
            }
        });
    }
    /**
     * 旗舰店搜索结果列表
     *
     * @param goodsParams 搜索结果参数对象
     * @return 返回商品entity
     */
    public Flowable<SearchGoodsEntity> searchFlagshipGoods(final SearchGoodsParams goodsParams) {
        // Fourteen keys are passed to the service's searchFlagshipGoods as the parameter names;
        // each value goes in exactly as its getter returns it, with no null or empty check.
        Map<String, String> params = new HashMap<>();
        params.put("type", goodsParams.getType());//搜索种类
        params.put("keyword", goodsParams.getKeyword());//关键字
        params.put("order", goodsParams.getOrder());//排序参数
        params.put("pagesize", goodsParams.getPagesize());//每页条数
        params.put("pagenum", goodsParams.getPageNum());//当前页
        params.put("longitude", goodsParams.getLongitude());//经度
        params.put("latitude", goodsParams.getLatitude());//纬度
        params.put("filterlowprice", goodsParams.getFilterlowprice());//价格最低范围
        params.put("filtertop", goodsParams.getFiltertop());//价格高点范围
        params.put("filterprovince", goodsParams.getFilterprovince());//省
        params.put("filtercity", goodsParams.getFiltercity());//市
        params.put("filtershipping", goodsParams.getFiltershipping());//是否包邮：1：是，2：否
        params.put("deliveryamt", goodsParams.getDeliveryamt());//起送价
        params.put("brandid", goodsParams.getBrandId());//品牌
        // The DefaultTransformer is applied here, so searchGoods and direct callers of this method
        // get the same transformed stream.
        return RetrofitSingleton.getInstance().getHttpApiService()
                .searchFlagshipGoods(params)
                .compose(new DefaultTransformer<SearchGoodsEntity>());
    }
}
