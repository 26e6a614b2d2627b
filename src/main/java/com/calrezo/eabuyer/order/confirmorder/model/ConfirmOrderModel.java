/*
 * Builds form parameter maps for settling, refreshing a settlement and submitting orders, and
 * turns each into an RxJava Flowable from the shared Retrofit HTTP service. Platform calls go
 * through DefaultTransformer. Store ("self") settle calls use an ErrorTransformer whose success
 * test also accepts one extra response code, followed by SchedulerTransformer. Optional fields are
 * added only when non-empty, so the server receives them as absent rather than blank. The settle
 * methods return null rather than a Flowable when the request or its required key is missing, so
 * callers must check before subscribing.
 */
package com.calrezo.eabuyer.order.confirmorder.model;

import android.text.TextUtils;

import com.ea.net.response.IResponse;
import com.ea.net.transformer.DefaultTransformer;
import com.ea.net.transformer.ErrorTransformer;
import com.ea.net.transformer.SchedulerTransformer;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfirmOrderModel {

    /**
     * goodslist is required: a null request or empty goods ids returns null. Receiver, settle
     * type, amount, groupon id, source and combine info id are each sent only when non-empty.
     */
    public Flowable<SettleResultEntity> platformSettle(PlatformSettleRequest request) {
        if (request != null) {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(request.getGoodsIds())) {
                params.put("goodslist", request.getGoodsIds());
                if (!TextUtils.isEmpty(request.getReceiverInfoId())) {
                    params.put("receiverinfoid", request.getReceiverInfoId());
                }

                if (!TextUtils.isEmpty(request.getSettleType())) {
                    params.put("settletype", request.getSettleType());
                }

                if (!TextUtils.isEmpty(request.getAmount())) {
                    params.put("amount", request.getAmount());
                }

                if (!TextUtils.isEmpty(request.getGrouponid())) {
                    params.put("grouponid", request.getGrouponid());
                }

                // source is read straight from the request field rather than through a getter.
                if (!TextUtils.isEmpty(request.source)) {
                    params.put("source", request.source);
                }

                if (!TextUtils.isEmpty(request.getCombineInfoId())) {
                    params.put("combineinfoid", request.getCombineInfoId());
                }

                return RetrofitSingleton.getInstance()
                        .getHttpApiService()
                        .platformSettle(params)
                        .compose(new DefaultTransformer<SettleResultEntity>());
            }
        }
        return null;
    }

    /**
     * Takes the same required goodslist and the same optional keys as platformSettle. It also
     * sends coupon ids, platform coupon code, selected delivery and the self-concat choice when
     * present, so a settlement can be recalculated after the user changes these.
     */
    public Flowable<SettleResultEntity> platformRefreshSettle(PlatformSettleRequest request) {
        if (request != null) {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(request.getGoodsIds())) {
                params.put("goodslist", request.getGoodsIds());

                if (!TextUtils.isEmpty(request.getReceiverInfoId())) {
                    params.put("receiverinfoid", request.getReceiverInfoId());
                }

                if (!TextUtils.isEmpty(request.getSettleType())) {
                    params.put("settletype", request.getSettleType());
                }

                if (!TextUtils.isEmpty(request.getAmount())) {
                    params.put("amount", request.getAmount());
                }

                if (!TextUtils.isEmpty(request.getGrouponid())) {
                    params.put("grouponid", request.getGrouponid());
                }

                if (!TextUtils.isEmpty(request.source)) {
                    params.put("source", request.source);
                }

                if (!TextUtils.isEmpty(request.getCouponids())) {
                    params.put("couponids", request.getCouponids());
                }

                if (!TextUtils.isEmpty(request.getPlatcouponcode())) {
                    params.put("platcouponcode", request.getPlatcouponcode());
                }

                if (!TextUtils.isEmpty(request.getSelecteddelivery())) {
                    params.put("selecteddelivery", request.getSelecteddelivery());
                }

                if (!TextUtils.isEmpty(request.getCombineInfoId())) {
                    params.put("combineinfoid", request.getCombineInfoId());
                }

                // The selected self-concat value goes under the key "selecteSelfconcat", spelled
                // as written here.
                if (!TextUtils.isEmpty(request.getSelectSelfConcat())) {
                    params.put("selecteSelfconcat", request.getSelectSelfConcat());
                }

                return RetrofitSingleton.getInstance()
                        .getHttpApiService()
                        .platformRefreshSettle(params)
                        .compose(new DefaultTransformer<SettleResultEntity>());
            }
        }
        return null;
    }

    /**
     * Store id is required here instead of the goods list. Goods list and receiver id are
     * optional, and a null request or empty store id returns null.
     */
    public Flowable<SelfSettleResultEntity> selfSettle(SelfSettleRequest request) {
        if (request != null && !TextUtils.isEmpty(request.getStoreId())) {
            Map<String, String> params = new HashMap<>();
            params.put("storeid", request.getStoreId());
            if (!TextUtils.isEmpty(request.getGoodsList())) {
                params.put("goodslist", request.getGoodsList());
            }

            if (!TextUtils.isEmpty(request.getReceiverInfoId())) {
                params.put("receiverinfoid", request.getReceiverInfoId());
            }

            return RetrofitSingleton.getInstance()
                    .getHttpApiService()
                    .selfSettle(params)
                    .compose(new ErrorTransformer<SelfSettleResultEntity>() {
                        @Override
                        public boolean responseSuccess(@NonNull IResponse response) {
                            // A response with code 3822001 is passed on as a success, in addition
                            // to whatever the base check accepts.
                            return super.responseSuccess(response) || (response.getCode() == 3822001);
                        }
                    })
                    .compose(new SchedulerTransformer<SelfSettleResultEntity>());
        }

        return null;
    }

    /**
     * Store id is required, as in selfSettle, with the same optional goods and receiver keys. It
     * also adds the updated goods and the ztdelivery value, for recalculating a store settlement
     * after changes.
     */
    public Flowable<SelfSettleResultEntity> selfRefreshSettle(SelfSettleRequest request) {
        if (request != null) {
            Map<String, String> params = new HashMap<>();

            if (!TextUtils.isEmpty(request.getStoreId())) {
                params.put("storeid", request.getStoreId());
                if (!TextUtils.isEmpty(request.getGoodsList())) {
                    params.put("goodslist", request.getGoodsList());
                }

                if (!TextUtils.isEmpty(request.getReceiverInfoId())) {
                    params.put("receiverinfoid", request.getReceiverInfoId());
                }

                if (request.getUpdategoods() != null) {
                    // Checked only for null because it is an object turned into a JSON string by
                    // JsonUtils, not a string already.
                    params.put("updategoods", JsonUtils.toJson(request.getUpdategoods()));
                }

                if (!TextUtils.isEmpty(request.getZtdelivery())) {
                    params.put("ztdelivery", request.getZtdelivery());
                }

                return RetrofitSingleton.getInstance()
                        .getHttpApiService()
                        .selfRefreshSettle(params)
                        .compose(new ErrorTransformer<SelfSettleResultEntity>() {
                            @Override
                            public boolean responseSuccess(IResponse response) {
                                // The refresh call accepts code 3822002 as a success, not the
                                // 3822001 used by selfSettle.
                                return super.responseSuccess(response) || (response.getCode() == 3822002);
                            }
                        })
                        .compose(new SchedulerTransformer<SelfSettleResultEntity>());
            }

        }

        return null;
    }

    /**
     * preordersinfo and receipt are put as given, even if null. paytype is fixed at "0", a null
     * settle type is sent as "0" and a null groupon id as "". receiverinfoid is left out entirely
     * when the address is empty.
     */
    public Flowable<JSONObject> submitPlatformOrder(String orderInfo,
                                                     String address,
                                                     String receipt,
                                                     String settleType,
                                                     String grouponId) {

        Map<String, String> params = new HashMap<>();
        params.put("preordersinfo", orderInfo);
        if (!TextUtils.isEmpty(address)) {
            params.put("receiverinfoid", address);
        }
        params.put("receipt", receipt);
        params.put("paytype", "0");
        params.put("settletype", settleType == null ? "0" : settleType);
        params.put("grouponid", grouponId == null ? "" : grouponId);
        return RetrofitSingleton.getInstance().getHttpApiService().submitOrder(params)
                .compose(new DefaultTransformer<JSONObject>());
    }


    /**
     * Same as the five-argument form, plus a source key that is always put, even when source is
     * null or empty.
     */
    public Flowable<JSONObject> submitPlatformOrder(String orderInfo,
                                                           String address,
                                                           String receipt,
                                                           String settleType,
                                                           String grouponId,
                                                           String source) {

        Map<String, String> params = new HashMap<>();
        params.put("preordersinfo", orderInfo);
        if (!TextUtils.isEmpty(address)) {
            params.put("receiverinfoid", address);
        }
        params.put("source",source);
        params.put("receipt", receipt);
        params.put("paytype", "0");
        params.put("settletype", settleType == null ? "0" : settleType);
        params.put("grouponid", grouponId == null ? "" : grouponId);
        return RetrofitSingleton.getInstance().getHttpApiService().submitOrder(params)
                .compose(new DefaultTransformer<JSONObject>());
    }

    /**
     * Store orders always send receipt "0" and take paytype and expecttime from the arguments.
     * receiverinfoid is always present, so a null address becomes "" rather than an omitted key,
     * unlike submitPlatformOrder.
     */
    public Flowable<JSONObject> submitSelfOrder(String orderInfo,
                                                         String address,
                                                         String time,
                                                         String pay) {

        Map<String, String> params = new HashMap<>();
        params.put("preordersinfo", orderInfo);
        params.put("receiverinfoid", address == null ? "" : address);
        params.put("receipt", "0");
        params.put("expecttime", time);
        params.put("paytype", pay);
        return RetrofitSingleton.getInstance().getHttpApiService().submitOrder(params)
                .compose(new ErrorTransformer<JSONObject>() {
                    @Override
                    public boolean responseSuccess(@NonNull IResponse response) {
                        return super.responseSuccess(response);
                    }
                })
                .compose(new SchedulerTransformer<JSONObject>());
    }
}
