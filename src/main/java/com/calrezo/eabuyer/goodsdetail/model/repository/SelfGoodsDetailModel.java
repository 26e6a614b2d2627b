/*
 * Loads a goods detail by goods id and location, and keeps a small cache of city name and send
 * address in shared preferences across calls. getGoodsDetail adds the cached city name to the
 * request only when both cached values exist. After DefaultTransformer, the doOnNext step saves
 * any non-empty city name and send address from the response, and then the map step fills an empty
 * send address from the cache. Because doOnNext runs before map, that fallback reads either the
 * value just saved or an older one.
 */
package com.calrezo.eabuyer.goodsdetail.model.repository;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：自营商品详情
 */
public class SelfGoodsDetailModel {

    /**
     * These preference keys are shared by the reads before the request and by the writes after
     * each response.
     */
    public final static String CITY_NAME = "city_name";
    public final static String SEND_ADDRESS = "send_address";

    public Flowable<SelfGoodsDetailEntity> getGoodsDetail(String goodsId, String latitude, String longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        // These are read before the request, so they hold values saved from an earlier response,
        // not this one.
        String cityName = SharePreferenceUtils.getString(AppInstanceUtils.INSTANCE, CITY_NAME);
        String sendAddress = SharePreferenceUtils.getString(AppInstanceUtils.INSTANCE, SEND_ADDRESS);

        // For example, a cached city with no cached send address sends no cityname at all.
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(sendAddress)) {
            params.put("cityname", cityName);
        }

        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getGoodsDetail(params)
                .compose(new DefaultTransformer<SelfGoodsDetailEntity>())
                .doOnNext(new Consumer<SelfGoodsDetailEntity>() {
                    @Override
                    public void accept(SelfGoodsDetailEntity selfGoodsDetailEntity) throws Exception {
                        // Empty values never overwrite the cache, so a response missing the city
                        // or the address keeps the one stored earlier.
                        if (selfGoodsDetailEntity != null && selfGoodsDetailEntity.getGoodsInfo() != null) {
                            SelfGoodsEntity selfGoodsEntity = selfGoodsDetailEntity.getGoodsInfo();
                            String cityName = selfGoodsEntity.getCityName();
                            String sendAddress = selfGoodsEntity.getSendOffAddress();
                            if (!TextUtils.isEmpty(cityName)) {
                                SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE,
                                        CITY_NAME, cityName);
                            }

                            if (!TextUtils.isEmpty(sendAddress)) {
                                SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE,
                                        SEND_ADDRESS, sendAddress);
                            }
                        }
                    }
                })
                .map(new Function<SelfGoodsDetailEntity, SelfGoodsDetailEntity>() {
                    @Override
                    public SelfGoodsDetailEntity apply(SelfGoodsDetailEntity selfGoodsDetailEntity) throws Exception {
                        SelfGoodsEntity selfGoodsEntity = selfGoodsDetailEntity.getGoodsInfo();
                        String sendAddress = selfGoodsEntity.getSendOffAddress();
                        String sendAddressInSP = SharePreferenceUtils.getString(AppInstanceUtils.INSTANCE,
                                SEND_ADDRESS);
                        // Only an empty address in the response is replaced; a non-empty one is
                        // kept even when it differs from the cached value.
                        if (!TextUtils.isEmpty(sendAddressInSP) && TextUtils.isEmpty(sendAddress)) {
                            selfGoodsEntity.setSendOffAddress(sendAddressInSP);
                        }

                        return selfGoodsDetailEntity;
                    }
                });
    }

}
