/*
 * Builds the query for the small-shop goods search from a RequestSearchShopGoodsInfo and returns
 * the shared Retrofit service's Flowable, composed with DefaultTransformer. Empty text fields are
 * left out of the map, two fixed values are always sent, and the page number is picked by goods
 * type.
 */
package com.calrezo.eabuyer.shop.shop_v220.model;

import android.text.TextUtils;
import android.util.Log;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.shop.shop_v220.bean.RequestSearchShopGoodsInfo;
import com.calrezo.eabuyer.shop.shop_v220.model.entity.SearchGoodsListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索商品
 */

public class SearchGoodsModel {

    public Flowable<SearchGoodsListEntity> requestShopGoods(RequestSearchShopGoodsInfo info){
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(info.getShopid())) {
            params.put("shopid", info.getShopid());
        }

        if (!TextUtils.isEmpty(info.getTagid())) {
            params.put("tagid", info.getTagid());
        }

        if (!TextUtils.isEmpty(info.getKeyword())) {
            params.put("keyword", info.getKeyword());
        }

        if (!TextUtils.isEmpty(info.getOrder())) {
            params.put("order", info.getOrder());
        }
        if (!TextUtils.isEmpty(info.getType())) {
            params.put("type", info.getType());
        }
        // These two values go with every request, whatever the caller set.
        params.put("isrecommend", "3");
        params.put("pagesize", "20");

        // 页码按商品类型分别取值
        if (TextUtils.equals(info.getType(),"1") && info.getLivingPagenum() != 0){
            // A pagenum is sent only for type "1" with a nonzero living page number, e.g. type "1"
            // and living page 3 give pagenum "3".
            params.put("pagenum", String.valueOf(info.getLivingPagenum()));
        }
        // Type "2" uses the express page number instead; any other type, or a zero page number,
        // sends no pagenum at all.
        if (TextUtils.equals(info.getType(),"2") && info.getExpressPagenum() != 0){
            params.put("pagenum", String.valueOf(info.getExpressPagenum()));
        }
        Log.e("77 shopgoods", "" + params.toString());
        return RetrofitSingleton.getInstance().getHttpApiService()
                .searchSmallShopGoodsList(params)
                .compose(new DefaultTransformer<SearchGoodsListEntity>());
    }

}
