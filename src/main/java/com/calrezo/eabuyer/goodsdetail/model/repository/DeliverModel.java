/*
 * Asks whether goods can be delivered to an address: canDeliver copies the province, city and area
 * codes out of the Address into a request map and returns a typed DeliverEntity stream through
 * DefaultTransformer.
 */
package com.calrezo.eabuyer.goodsdetail.model.repository;

import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.address.Address;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.goodsdetail.model.entities.DeliverEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：配送判断
 */
public class DeliverModel {

    /**
     * The address must not be null, because its getters are called while the map is built; the
     * goodsId argument is sent under the key goodscodes.
     */
    public Flowable<DeliverEntity> canDeliver(String goodsId, Address address, String optType) {
        Map<String, String> params = new HashMap<>();
        params.put("goodscodes", goodsId);
        params.put("provinceid", address.getProvinceCode());
        params.put("cityid", address.getCityCode());
        params.put("areaid", address.getAreaCode());
        params.put("optype", optType);

        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .requestDeliver(params)
                .compose(new DefaultTransformer<DeliverEntity>());
    }
}
