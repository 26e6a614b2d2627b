/*
 * Builds the query for one page of the aid shop list and returns the HTTP call as a Flowable from
 * the shared Retrofit service.
 */
package com.calrezo.eabuyer.shop.shop_aid.model.repository;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.shop.shop_aid.model.entity.ShopAidListReqEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ShopAidReqModel {

    public ShopAidReqModel() {
    }

    /**
     * 获取帮扶店铺列表请求
     */
    public Flowable<ShopAidListReqEntity> getData(String adid, String keyword, int pagenum ){
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty treats null as empty, so adid and keyword are always sent, as "" when
        // missing.
        params.put("adid", TextUtils.isEmpty(adid)?"":adid);
        params.put("keyword", TextUtils.isEmpty(keyword)?"":keyword);
        // Page size is fixed at 20 and the page number is sent as text, so page 3 becomes "3".
        params.put("pagesize", "20");
        params.put("pagenum", String.valueOf(pagenum));
        params.put("ispubservice","1");
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getShopAidList(params)
                .compose(new DefaultTransformer<ShopAidListReqEntity>());
    }

}
