/*
 * Static helpers that build string parameter maps for the favourites and coupon endpoints. Each
 * helper calls the shared Retrofit API service and returns a Flowable already composed with
 * DefaultTransformer. The presenters subscribe to the list and cancel calls. After a successful
 * cancel they flatMap into a fresh page-1 list request. Both list requests send the same fixed
 * page size.
 */
package com.calrezo.eabuyer.collect.network;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.collect.discount.model.DiscountListEntity;
import com.calrezo.eabuyer.collect.model.CollectGoodsModel;
import com.calrezo.eabuyer.collect.model.CollectShopModel;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 收藏模块的网络请求管理
 * PackageName : com.calrezo.eabuyer.collect.network
 */

public class CollectNetwork {

    /**
     * Sent as the pagesize parameter by both list helpers, so the goods and shop page counters
     * both count pages of this one size.
     */
    private static final String PAGESIZE = "20";

    /**
     * 获取店铺优惠券列表
     */
    public static Flowable<DiscountListEntity> getDisCountList(String shopid) {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopid);
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getDisCountList(map)
                .compose(new DefaultTransformer<DiscountListEntity>());
    }

    /**
     * 领取优惠券
     */
    public static Flowable<Object> getItemDisCount(String shopid,String couponid) {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopid);
        map.put("couponid", couponid);
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getItemDisCount(map)
                .compose(new DefaultTransformer<Object>());
    }

    /**
     * 取消收藏接口
     */
    public static Flowable<Object> cancelCollectGoods(String shopid,String goodsid,String goodstype) {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopid);
        map.put("goodsid", goodsid);
        // optype is fixed at "2" here; the map also carries the shop, goods and goods-type ids for
        // collectOrUnCollect.
        map.put("optype", "2");
        map.put("goodstype",goodstype);
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .collectOrUnCollect(map)
                .compose(new DefaultTransformer<Object>());
    }

    /**
     * pagenum arrives as a string: the presenters pass their page counter joined with "", or the
     * literal "1" when reloading after a cancel.
     */
    public static Flowable<CollectGoodsModel> getGoodsListHelper(String pagenum) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", PAGESIZE);
        map.put("pagenum", pagenum);
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getCollectGoodsList(map)
                .compose(new DefaultTransformer<CollectGoodsModel>());
    }

    public static Flowable<CollectShopModel> getShopListHelper(String pagenum) {
        Map<String, String> map = new HashMap<>();
        map.put("pagesize", PAGESIZE);
        map.put("pagenum", pagenum);
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .getCollectShopList(map)
                .compose(new DefaultTransformer<CollectShopModel>());
    }

    /**
     * 取消收藏店铺
     */
    public static Flowable<Object> cancelCollectShop(String shopid) {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopid);
        // Only shopid and optype are sent, with the same fixed "2" used by cancelCollectGoods.
        map.put("optype", "2");
        return RetrofitSingleton.getInstance()
                .getHttpApiService()
                .cancelCollectShop(map)
                .compose(new DefaultTransformer<Object>());
    }

    /**
     * Endpoint path strings for the coupon list and coupon receipt; being private, they are
     * readable only inside CollectNetwork.
     */
    private static final class Path {
        /**
         * 优惠券列表
         */
        private static final String P_DISCOUNT = "/newbuyer/33/coupon/getshopcouponlist.do";
        // 领取优惠券
        private static final String P_GET_DISCOUNT = "/newbuyer/33/coupon/receivecoupon.do";
    }


    /**
     * The command ids are offsets from INDEX: C_DISCOUNT is 13000 + 5 = 13005 and C_GET_DISCOUNT
     * is 13000 + 6 = 13006.
     */
    public static final class Command {
        public static final int INDEX = 13000;
        // 优惠券列表
        public static final int C_DISCOUNT = INDEX + 5;
        // 领取优惠券
        public static final int C_GET_DISCOUNT = INDEX + 6;
    }

}
