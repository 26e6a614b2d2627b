/*
 * Builds the groupon goods detail request. It copies the goods id and coordinates from the params
 * into a string map, adds gid only when it is non-empty, and returns the Retrofit Flowable
 * composed with DefaultTransformer.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.request;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponDetailParamsEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class GrouponDetailModel {
    public static final int CODE = 8193;
    private static final String URL = "/buyer/goods/groupongoodsdetail.do";

    public Flowable<GrouponGoodsDetailEntity> getGrouponGoodsDetail(GrouponDetailParamsEntity params){
        // Stays null when params is null, so callers then receive null instead of a stream.
        Flowable<GrouponGoodsDetailEntity> observer = null;
        if(params != null){
            Map<String, String> map = new HashMap<>();
            map.put("goodsid",params.getGoodsId());
            map.put("latitude", params.getLatitude());
            map.put("longitude",params.getLongitude());
            // A null or empty gid is left out of the map entirely rather than sent as an empty
            // value.
            if(!TextUtils.isEmpty(params.getGid()))
                map.put("gid",params.getGid());
            observer = RetrofitSingleton.getInstance().getHttpApiService()
                    .getGrouponGoodsDetail(map).compose(new DefaultTransformer<GrouponGoodsDetailEntity>());
        }
        return observer;
    }
}
