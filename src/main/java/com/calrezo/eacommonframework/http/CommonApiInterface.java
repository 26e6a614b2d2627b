/*
 * Retrofit declarations for shared buyer endpoints, each sent as a POST and returned as an RxJava
 * Flowable of a Response wrapper. They cover message and cart counts, coupon receipt, the patch
 * configuration list, access-token retrieval and user mapping.
 */
package com.calrezo.eacommonframework.http;

import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.patch.PatchEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApiInterface {

    /**
     * 获取购物车个数
     */
    @POST("/buyer/mymsg/msgnum.do")
    Flowable<Response<MsgNumUtilsModel>> getShoppingAndMsgCount();

    /**
     * Method: getNearbyCouponData
     * Description(方法描述):获取优惠券信息
     * Param: shopid 店铺id(必传)
     * couponid 优惠劵id(必传)
     * batchflag 优惠券批次(必传)
     */
    @POST("/marketing/35/coupon/receivecoupon.do")
    @FormUrlEncoded
    Flowable<Response<Object>> getNearbyCouponData(@Field("shopid") String shopid, @Field("couponid") String couponid, @Field("batchflage") String batchflag);

    /*补丁接口*/
    @POST("/newbuyer/34/api/configList.json")
    Flowable<Response<List<PatchEntity>>> checkPatch();

    @POST("/buyer/user/getAccessToken.do")
    Flowable<Response<JSONObject>> getYSAccessToken();

    /**
     * Form-encoded: each entry of params is sent as one form field, and HeaderInterceptor reads
     * these fields when it builds the CMT header.
     */
    @POST("/buyer/mymsg/updatemsgusermapping.do")
    @FormUrlEncoded
    Flowable<Response<JSONObject>> mappingUser(@FieldMap Map<String, String> params);
}
