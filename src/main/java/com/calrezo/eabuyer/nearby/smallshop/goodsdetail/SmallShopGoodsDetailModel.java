/*
 * Wraps the shared Retrofit API service for the small-shop goods detail page, with one method per
 * request. Each method gets the service from RetrofitSingleton on every call and composes the
 * returned Flowable with a new DefaultTransformer, so callers receive the entity type the service
 * declares. Nothing is cached or kept between calls.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailEntity;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.ShopMoreGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class SmallShopGoodsDetailModel {

    public Flowable<GoodsDetailEntity> getGoodsDetailData(String shopId, String goodsId) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getGoodsDetailData(shopId, goodsId)
                .compose(new DefaultTransformer<GoodsDetailEntity>());
    }

    public Flowable<ShopMoreGoodsEntity> getShopMoreGoodsData(String shopId, String goodsId) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getShopMoreGoodsData(shopId, goodsId)
                .compose(new DefaultTransformer<ShopMoreGoodsEntity>());
    }

    /**
     * The caller's map is passed on unchanged; this method adds no keys.
     */
    public Flowable<ToHomeTabEntity> addToShoppingCart(HashMap<String, String> map) {
        return RetrofitSingleton.getInstance().getHttpApiService()
                .updateShopCart(map)
                .compose(new DefaultTransformer<ToHomeTabEntity>());
    }

    /**
     * The four arguments go into lower-case keys without checks. HashMap accepts null values, so a
     * null argument is sent as a null entry.
     */
    public Flowable<Object> collectGoods(String goodsId, String shopId, String opType, String goodsType) {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopId);
        map.put("goodsid", goodsId);
        map.put("optype", opType);
        map.put("goodstype", goodsType);
        return RetrofitSingleton.getInstance().getHttpApiService()
                .collectOrUnCollect(map)
                .compose(new DefaultTransformer<>());
    }

    /**
     * deleteString is sent whole under the single key "goodslist"; the caller decides its format.
     */
    public Flowable<Object> shopBatchDeleteCart(String deleteString) {
        Map<String, String> map = new HashMap<>();
        map.put("goodslist", deleteString);
        return RetrofitSingleton.getInstance().getHttpApiService()
                .shopBatchDeleteCart(map)
                .compose(new DefaultTransformer<>());
    }
}
