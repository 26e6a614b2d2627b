/*
 * Describes a package list response: a count, a maximum saving and the list of packages. It also
 * offers two static calls that request this response through the shared Retrofit API service. Each
 * call returns a Flowable composed with DefaultTransformer, and nothing is sent until a subscriber
 * attaches.
 */
package com.calrezo.eabuyer.suit.model;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuitListModel {
    private String count;
    private String maxSaveMoney;
    private List<SuitPackageModel> goodsPackList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMaxSaveMoney() {
        return maxSaveMoney;
    }

    public void setMaxSaveMoney(String maxSaveMoney) {
        this.maxSaveMoney = maxSaveMoney;
    }

    public List<SuitPackageModel> getGoodsPackList() {
        return goodsPackList;
    }

    public void setGoodsPackList(List<SuitPackageModel> goodsPackList) {
        this.goodsPackList = goodsPackList;
    }

    /**
     * Sends goodsid and shopid as given. activityid is added only when it is non-empty, so a blank
     * id is left out of the request rather than sent as an empty value.
     */
    public static Flowable<SuitListModel> getSuitList(String shopID, String goodsID, String activityId) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsid", goodsID);
        map.put("shopid", shopID);
        if (!TextUtils.isEmpty(activityId)) {
            map.put("activityid", activityId);
        }
        return RetrofitSingleton.getInstance().getHttpApiService().getSuitList(map)
                .compose(new DefaultTransformer<>());
    }

    /**
     * Passes the caller's parameter map through unchanged; SuitListActivityPresent builds this
     * map.
     */
    public static Flowable<SuitListModel> updateSuitList(Map<String,String> map) {
        return RetrofitSingleton.getInstance().getHttpApiService().updateSuitList(map)
                .compose(new DefaultTransformer<>());
    }

}
