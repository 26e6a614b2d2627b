/*
 * Declares the buyer app's HTTP API as a Retrofit service: each method names one server path and
 * how its arguments are sent, and Retrofit generates the code that builds the request and decodes
 * the reply. Most methods are form-encoded POSTs. Their arguments become body fields, either named
 * one by one with @Field or passed as a caller-built map. Most replies are decoded into the shared
 * Response wrapper around a feature-specific entity. The calls share no state here; any ordering
 * comes from data passed between them, such as the key field sent with an SMS code check and the
 * sk field sent when setting a password.
 */
package com.calrezo.eabuyer.common.http;

import com.calrezo.eabuyer.collect.discount.model.DiscountListEntity;
import com.calrezo.eabuyer.collect.model.CollectGoodsModel;
import com.calrezo.eabuyer.collect.model.CollectShopModel;
import com.calrezo.eabuyer.common.utils.BuyerConfigEntity;
import com.calrezo.eabuyer.counpon.model.vm.CategorySchemaListBean;
import com.calrezo.eabuyer.counpon.model.vm.CouponGoodsListBean;
import com.calrezo.eabuyer.counpon.model.vm.ShopCouponListBean;
import com.calrezo.eabuyer.customerservice.model.ReFundListModel;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity.PaymentDaysEntity;
import com.calrezo.eabuyer.goods.model.entity.BrandListEntity;
import com.calrezo.eabuyer.goods.model.entity.ClassifyListEntity;
import com.calrezo.eabuyer.goods.model.entity.GoodsListEntity;
import com.calrezo.eabuyer.goods.model.entity.NewTodayGoodGoodsEntity;
import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eabuyer.goods.model.entity.SearchShopEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.CheckLbsEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.DeliverEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsStarCouponEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.ShopGoodsDetailEntity;
import com.calrezo.eabuyer.login.model.entities.KeyEntity;
import com.calrezo.eabuyer.login.model.entities.QueryEntity;
import com.calrezo.eabuyer.login.model.entities.SkEntity;
import com.calrezo.eabuyer.main.model.entity.AdEntity;
import com.calrezo.eabuyer.main.model.entity.StarShopListEntity;
import com.calrezo.eabuyer.main.model.entity.SuperValueGoodsListEntity;
import com.calrezo.eabuyer.main.model.entity.UserCenterEntity;
import com.calrezo.eabuyer.nearby.model.NearbyShopResult;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderBean;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailEntity;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.ShopMoreGoodsEntity;
import com.calrezo.eabuyer.order.address.model.AddressReceiverEntity;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.address.model.MySelfAddressReceiverEntity;
import com.calrezo.eabuyer.order.address.model.MySelfAddressReqEntity;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PayGoodsDetailsEntity;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PaySwitchEntity;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.RequestEntity;
import com.calrezo.eabuyer.person.model.entities.UserAuthInfoDataEntity;
import com.calrezo.eabuyer.richscan.model.entity.ScanResultEntity;
import com.calrezo.eabuyer.search.model.RecommendWordEntity;
import com.calrezo.eabuyer.selectcoupon.model.entity.PlatformCouponListEntity;
import com.calrezo.eabuyer.shop.shop_aid.model.entity.ShopAidListReqEntity;
import com.calrezo.eabuyer.shop.shop_v220.model.entity.SearchGoodsListEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierGoodsEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierShopDetailsListEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SCListEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.UpdateCartResultEntity;
import com.calrezo.eabuyer.suit.model.SuitListModel;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.http.Response;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit builds this through create, so every method needs exactly one HTTP method annotation. A
 * path that starts with a slash resolves against the host root and drops any path in the base URL;
 * a path without one is appended to the base URL's path. Each invocation builds a fresh request,
 * which is sent when the returned Flowable is subscribed.
 */
public interface ApiInterfaces {

    @FormUrlEncoded
    @POST("/buyer/user/login.do")
    Flowable<Response<UserInfo>> login(@Field("phone") String phone, @Field("pwd") String pwd);

    /**
     * Each map entry becomes one form field, in the map's iteration order. If any key or value is
     * null, the request fails with IllegalArgumentException. An empty map sends an empty form
     * body. setSmsKeyHelper posts to this same path but reads the reply as a plain JSONObject
     * instead of KeyEntity.
     */
    @FormUrlEncoded
    @POST("/buyer/user/getsmscode.do")
    Flowable<Response<KeyEntity>> getVerificationCode(@FieldMap Map<String, String> map);

    /**
     * Sends the key field together with the phone number and the entered code, and decodes the
     * reply into SkEntity. setNewPassWord and setPassWord below send an sk field rather than the
     * SMS code itself. setSmsCheckKeyHelper posts to this same path with a caller-built map.
     */
    @FormUrlEncoded
    @POST("/buyer/user/verifysmscode.do")
    Flowable<Response<SkEntity>> checkVerificationCode(@Field("key") String key,
                                                       @Field("phone") String phone,
                                                       @Field("smscode") String smscode);

    /**
     * Sends only sk and the new password; the phone number is not repeated. The payload type is
     * Object, so callers get no typed data back.
     */
    @FormUrlEncoded
    @POST("/buyer/user/resetpwd.do")
    Flowable<Response<Object>> setNewPassWord(@Field("sk") String sk, @Field("newpwd") String newpwd);

    /**
     * A null invitecode is simply left out of the form, so registration without an invite sends
     * only sk and pwd.
     */
    @FormUrlEncoded
    @POST("/buyer/user/register.do")
    Flowable<Response<UserInfo>> setPassWord(@Field("sk") String sk, @Field("pwd") String pwd, @Field("invitecode") String invitecode);

    /**
     * All third-party login fields come from the caller's map, so the exact field set is decided
     * where the map is built, not here.
     */
    @FormUrlEncoded
    @POST("/buyer/user/otherlogin4wap.do")
    Flowable<Response<UserInfo>> thirdLogin(@FieldMap Map<String, String> map);

    /**
     * Returns UserInfo, as do login, setPassWord, thirdLogin, bindingPhone and autoLogin.
     */
    @FormUrlEncoded
    @POST("/buyer/user/setthirdpwd.do")
    Flowable<Response<UserInfo>> setBindPhonePassWord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/buyer/user/finishbind.do")
    Flowable<Response<UserInfo>> bindingPhone(@FieldMap Map<String, String> map);

    /**
     * Posts a single phone field and decodes the answer into QueryEntity. Unlike
     * getVerificationCode, it takes no map of extra fields.
     */
    @FormUrlEncoded
    @POST("/buyer/user/find.do")
    Flowable<Response<QueryEntity>> checkPhoneIsValid(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/buyer/user/rlogin.do")
    Flowable<Response<UserInfo>> autoLogin(@FieldMap Map<String, String> map);

    /**
     * Changes the account password on the /buyer/user path. modifyPaypwdHelper posts to
     * /buyer/balance/modifypwd.do, a separate endpoint.
     */
    @FormUrlEncoded
    @POST("/buyer/user/modifypwd.do")
    Flowable<Response<Object>> modifyLoginPwd(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd);

    /**
     * The reply is decoded into org.json's JSONObject inside Response, so callers read fields by
     * name rather than through an entity class.
     */
    @FormUrlEncoded
    @POST("/buyer/client/upgrade.do")
    Flowable<Response<JSONObject>> update(@FieldMap Map<String, String> map);


    /**
     * getShopAidList declares the same adshoplist.do path and decodes the reply into
     * ShopAidListReqEntity instead of StarShopListEntity.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/adshoplist.do")
    Flowable<Response<StarShopListEntity>> requestStarShopData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/adgoodlist.do")
    Flowable<Response<NewTodayGoodGoodsEntity>> getTodayGoodGoodsList(@FieldMap Map<String, String> map);

    /**
     * Uses the /buyer path with shopid and goodsid. getShopGoodsDetail posts to the /newbuyer/33
     * variant with a map and decodes a different entity type.
     */
    @FormUrlEncoded
    @POST("/buyer/goods/shopgoodsdetail.do")
    Flowable<Response<GoodsDetailEntity>> getGoodsDetailData(@Field("shopid") String shopid, @Field("goodsid") String goodsid);

    @FormUrlEncoded
    @POST("/buyer/verify/getimgcode.do")
    Flowable<retrofit2.Response<ResponseBody>> getIdentifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/shopmoregoods.do")
    Flowable<Response<ShopMoreGoodsEntity>> getShopMoreGoodsData(@Field("shopid") String shopid,
                                                                 @Field("goodsid") String goodsid);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/shopgoodsdetail.do")
    Flowable<Response<ShopGoodsDetailEntity>> getShopGoodsDetail(@FieldMap Map<String, String> map);

    /**
     * Screen width and height are sent as strings, so the caller converts the numbers before
     * calling.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/homepupscreen.do")
    Flowable<Response<AdEntity>> requestAdData(@Field("width") String width, @Field("height") String height);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/suppliershophome.do")
    Flowable<Response<SupplierShopDetailsListEntity>> getShopMainData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/suppliershoptaggoodslist.do")
    Flowable<Response<SupplierGoodsEntity>> getShopGoodsData(@FieldMap Map<String, String> map);

    /**
     * Uses the same receivecoupon.do path as getItemDisCount. This form sends just shopid and
     * couponid, while getItemDisCount takes any map.
     */
    @FormUrlEncoded
    @POST("/marketing/35/coupon/receivecoupon.do")
    Flowable<Response<Object>> getShopCouponData(@Field("shopid") String shopid, @Field("couponid") String couponid);

    /**
     * Overloaded with the next method. A Map argument selects brandlist.do and BrandListEntity;
     * two Strings select brandListBykeyword.do and a JSONObject reply.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/brandlist.do")
    Flowable<Response<BrandListEntity>> getBrandList(@FieldMap Map<String, String> map);

    /**
     * The key parameter is sent under the form name keyword, and type goes as its own field.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/brandListBykeyword.do")
    Flowable<Response<JSONObject>> getBrandList(@Field("type") String type, @Field("keyword") String key);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/searchshop.do")
    Flowable<Response<SearchShopEntity>> searchShopList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/searchgoods.do")
    Flowable<Response<SearchGoodsEntity>> searchFlagshipGoods(@FieldMap Map<String, String> map);

    /**
     * The result type SearchGoodsListEntity comes from the shop_v220 package, not from goods.model
     * like the searchFlagshipGoods result.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/shoptaggoodslist.do")
    Flowable<Response<SearchGoodsListEntity>> searchSmallShopGoodsList(@FieldMap Map<String, String> map);

    /**
     * Unlike the other declared paths, this one has no leading slash, so Retrofit appends it to
     * the base URL's own path. If the base URL has no path, both forms produce the same URL.
     */
    @FormUrlEncoded
    @POST("newbuyer/33/goods/checkuserlbs.do")
    Flowable<Response<CheckLbsEntity>> checkLbs(@FieldMap Map<String, String> map);

    //配送地址
    @FormUrlEncoded
    @POST("/newbuyer/33/shoppingcart/saleareacheck.do")
    Flowable<Response<DeliverEntity>> requestDeliver(@FieldMap Map<String, String> map);

    /**
     * Adding and removing a collected goods item share this one path, so the map's fields decide
     * which happens.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/collect/addordelcollectgoods.do")
    Flowable<Response<Object>> collectOrUnCollect(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/collect/findcollectgoods.do")
    Flowable<Response<CollectGoodsModel>> getCollectGoodsList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/collect/findcollectshop.do")
    Flowable<Response<CollectShopModel>> getCollectShopList(@FieldMap Map<String, String> map);

    /**
     * Removing a collected shop goes through the add-or-delete shop endpoint, so the map's
     * contents decide the action.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/collect/addordelcollectshop.do")
    Flowable<Response<Object>> cancelCollectShop(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/collect/addordelcollectshop.do ")
    Flowable<Response<Object>> collectShopData(@FieldMap Map<String, String> map);

    /**
     * Despite the method name, the path is nearbyshop.do and the reply is NearbyShopResult.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/nearbyshop.do")
    Flowable<Response<NearbyShopResult>> getClassifyShopList(@FieldMap Map<String, String> map);

    /**
     * The la and lo parameters are sent as the latitude and longitude fields.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/nearbyhome.do")
    Flowable<Response<NearbyShopHeaderBean>> getNearbyTopData(@Field("latitude") String la, @Field("longitude") String lo);

    /**
     * Overloaded with the next method on the same path. This one sends whatever the map holds.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/platformgoodsdetail.do")
    Flowable<Response<SelfGoodsDetailEntity>> getGoodsDetail(@FieldMap Map<String, String> map);

    /**
     * Sends only goodsid, latitude and longitude. A null coordinate is dropped from the form, so a
     * call without a location omits those fields.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/platformgoodsdetail.do")
    Flowable<Response<SelfGoodsDetailEntity>> getGoodsDetail(@Field("goodsid") String goodsid, @Field("latitude") String latitude, @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("/buyer/goods/groupongoodsdetail.do")
    Flowable<Response<GrouponGoodsDetailEntity>> getGrouponGoodsDetail(@FieldMap Map<String, String> map);

    /**
     * The id parameter is sent as the shopid field, and the reply is an untyped JSONObject.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/getshopinvitecode.do")
    Flowable<Response<JSONObject>> getInviteCode(@Field("shopid") String id);

    @FormUrlEncoded
    @POST("/newbuyer/32/user/saveauthuserinfo.do")
    Flowable<Response<Object>> saveAuthuserinfo(@FieldMap Map<String, String> map);

    @POST("/newbuyer/32/user/findauthuserinfo.do")
    Flowable<Response<UserAuthInfoDataEntity>> findAuthuserinfo();

    /**
     * Same endpoint as getShopCouponData, but with a caller-built map.
     */
    @FormUrlEncoded
    @POST("/marketing/35/coupon/receivecoupon.do")
    Flowable<Response<Object>> getItemDisCount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/marketing/35/coupon/getshopcouponlist.do")
    Flowable<Response<DiscountListEntity>> getDisCountList(@FieldMap Map<String, String> map);

    //平台商品列表
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/categoodslist.do")
    Flowable<Response<GoodsListEntity>> requestClassifyGoodsList(@FieldMap Map<String, String> map);

    /**
     * Decodes into SelfGoodsDetailEntity, the same type as getGoodsDetail, so one entity class
     * serves both detail paths.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/corplife/corplifegoodsdetail.do ")
    Flowable<Response<SelfGoodsDetailEntity>> getCorpLifeGoodsDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/getsuperjigsawgoods.do")
    Flowable<Response<SuperValueGoodsListEntity>> requestSuperValueList(@FieldMap Map<String, String> map);

    /**
     * This and requestCurrent both return a raw JSONObject, so no entity class describes the
     * location lookup results.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/placesearch.do")
    Flowable<Response<JSONObject>> requestGetCurrentLocation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/locationsearchaddr.do")
    Flowable<Response<JSONObject>> requestCurrent(@FieldMap Map<String, String> map);

    /**
     * Sends one source field and decodes PaymentDaysEntity.
     */
    @FormUrlEncoded
    @POST("/buyer/balance/checkPaymentDaysSupport.do")
    Flowable<Response<PaymentDaysEntity>> checkPaymentDaysSupport(@Field("source") String source);

    /**
     * Each call sends one action with its val, plus a district field; a null district is left out.
     */
    @FormUrlEncoded
    @POST("/buyer/user/modifyprofiles.do")
    Flowable<Response<Object>> modifyPersonalData(@Field("action") String action, @Field("val") String val, @Field("district") String district);


    /**
     * Uses deliveryaddrlist.do under /newbuyer/32 and decodes MySelfAddressReqEntity. It is
     * separate from getAddressList's receiveraddrlist.do; updateMySelfAddress is its update
     * counterpart.
     */
    @POST("/newbuyer/32/user/deliveryaddrlist.do")
    Flowable<Response<MySelfAddressReqEntity>> getMySelfAddressList();

    @FormUrlEncoded
    @POST("/buyer/user/savereceipt.do")
    Flowable<Response<Object>> saveInvoiceInfo(@FieldMap Map<String, String> map);


    /**
     * A parameterless POST, so nothing sent from this method filters the list.
     */
    @POST("/buyer/cart/listgoods.do")
    Flowable<Response<SCListEntity>> getSCList();

    /**
     * Uses the plain /buyer/cart path. getUpdatecartHelper posts to this same path and reads the
     * reply as JSONObject, while updateShopCart uses the /buyer/zy/cart variant with
     * ToHomeTabEntity.
     */
    @FormUrlEncoded
    @POST("/buyer/cart/updatecart.do")
    Flowable<Response<UpdateCartResultEntity>> updateCart(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/buyer/zy/cart/updatecart.do")
    Flowable<Response<ToHomeTabEntity>> updateShopCart(@FieldMap Map<String, String> map);


    /**
     * selfGoodsSettle and platformSettle declare the same path and the same SettleResultEntity, so
     * they send identical requests. The zy variant is selfSettle.
     */
    @FormUrlEncoded
    @POST("/buyer/cart/settle.do")
    Flowable<Response<SettleResultEntity>> selfGoodsSettle(@FieldMap Map<String, String> map);

    /**
     * Shares the "self" prefix with selfGoodsSettle, but this one hits /buyer/zy/cart/settle.do
     * and decodes SelfSettleResultEntity.
     */
    @FormUrlEncoded
    @POST("/buyer/zy/cart/settle.do")
    Flowable<Response<SelfSettleResultEntity>> selfSettle(@FieldMap Map<String, String> map);

    /**
     * Batch delete exists for both cart paths: this one for /buyer/cart, and shopBatchDeleteCart
     * for /buyer/zy/cart.
     */
    @FormUrlEncoded
    @POST("/buyer/cart/batchdeletecart.do")
    Flowable<Response<Object>> selfBatchDeleteCart(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/buyer/zy/cart/batchdeletecart.do")
    Flowable<Response<Object>> shopBatchDeleteCart(@FieldMap Map<String, String> map);

    /**
     * Refreshes settlement for the zy cart and is paired with platformRefreshSettle on
     * /buyer/cart. Each refresh returns the same entity type as the settle call on its path.
     */
    @FormUrlEncoded
    @POST("/buyer/zy/cart/refreshsettle.do")
    Flowable<Response<SelfSettleResultEntity>> selfRefreshSettle(@FieldMap Map<String, String> map);


    @POST("/buyer/order/getpaytype.do")
    Flowable<Response<JSONObject>> getPayTypes();

    //用户中心
    @POST("/buyer/user/myhome.do")
    Flowable<Response<UserCenterEntity>> getUserInfo();

    @FormUrlEncoded
    @POST("/buyer/cart/refreshsettle.do")
    Flowable<Response<SettleResultEntity>> platformRefreshSettle(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/buyer/cart/settle.do")
    Flowable<Response<SettleResultEntity>> platformSettle(@FieldMap Map<String, String> map);

    @POST("/buyer/user/receiveraddrlist.do")
    Flowable<Response<AddressReceiverEntity>> getAddressList();

    @FormUrlEncoded
    @POST("/buyer/user/updatereceiveraddr.do")
    Flowable<Response<GoodsReceiverEntity>> updateAddress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/buyer/user/updatedeliveryaddr.do")
    Flowable<Response<MySelfAddressReceiverEntity>> updateMySelfAddress(@FieldMap Map<String, String> map);

    /**
     * Submits a pre-order and returns an untyped JSONObject, so callers read the result fields by
     * name.
     */
    @FormUrlEncoded
    @POST("/buyer/order/submitpreorder.do")
    Flowable<Response<JSONObject>> submitOrder(@FieldMap Map<String, String> map);

    @POST("/buyer/user/getAccessToken.do")
    Flowable<Response<JSONObject>> getXLWalletAccessToken();

    /**
     * The wrapper's payload is a plain String rather than an entity.
     */
    @FormUrlEncoded
    @POST("/buyer/order/wxorderseq.do")
    Flowable<Response<String>> unitOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/buyer/balance/setpwd.do")
    Flowable<Response<Object>> setPaypwdHelper(@FieldMap Map<String, String> map);//设置支付密码

    /**
     * Posts to verifysmscode.do like checkVerificationCode, but takes any map and returns a
     * JSONObject reply.
     */
    @FormUrlEncoded
    @POST("/buyer/user/verifysmscode.do")
    Flowable<Response<JSONObject>> setSmsCheckKeyHelper(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/buyer/user/getsmscode.do")
    Flowable<Response<JSONObject>> setSmsKeyHelper(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/buyer/balance/modifypwd.do")
    Flowable<Response<Object>> modifyPaypwdHelper(@FieldMap Map<String, String> map);//修改支付密码

    @FormUrlEncoded
    @POST("/buyer/balance/resetpwd.do")
    Flowable<Response<Object>> findPaypwdHelper(@FieldMap Map<String, String> map);//找回支付密码

    /**
     * This and updateSuitList both decode into SuitListModel, so one model type serves
     * getpackagegoods.do and getselpackagespecgoods.do.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/getpackagegoods.do")
    Flowable<Response<SuitListModel>> getSuitList(@FieldMap Map<String, String> map);

    @GET
    Flowable<String> getAccessToken(@Url String url);

    //单位充值
    @FormUrlEncoded
    @POST("/newbuyer/31/recharge/rechargepay.do")
    Flowable<Response<PayInfoModel>> unitCharge(@FieldMap Map<String, String> map);

    //退款原因列表
    @FormUrlEncoded
    @POST("/buyer/postorder/refundcauselist.do")
    Flowable<Response<ReFundListModel>> getReasonListHelper(@FieldMap Map<String, String> map);

    //退货
    @FormUrlEncoded
    @POST("/buyer/postorder/postsaledregoods.do")
    Flowable<Response<JSONObject>> getReTurnGoodsHelper(@FieldMap Map<String, String> map);

    //退款
    @FormUrlEncoded
    @POST("/buyer/postorder/postsaledrecash.do")
    Flowable<Response<JSONObject>> getReFundHelper(@FieldMap Map<String, String> map);

    //添加或减少该商品数量
    @FormUrlEncoded
    @POST("/buyer/cart/updatecart.do")
    Flowable<Response<JSONObject>> getUpdatecartHelper(@FieldMap Map<String, String> map);

    //获取所有商品分类
    @POST("/newbuyer/33/goods/catelist.do")
    Flowable<Response<ClassifyListEntity>> getClassifyList();

    @POST("/newbuyer/33/goods/publicconfig.do")
    Flowable<Response<BuyerConfigEntity>> getBuyerConfig();

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/getselpackagespecgoods.do")
    Flowable<Response<SuitListModel>> updateSuitList(@FieldMap Map<String, String> map);


    //企业生活
    @FormUrlEncoded
    @POST("/newbuyer/33/corplife/publish.do")
    Flowable<Response<JSONObject>> postMessage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/corplife/replynoticeforum.do")
    Flowable<Response<Object>> replyMessage(@FieldMap Map<String, String> map);

    //规格信息接口
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/goodsspecinfos.do")
    Flowable<Response<JSONObject>> getSpecificationHelper(@FieldMap Map<String, String> map);

    /**
     * The sc parameter is sent as the scancode field.
     */
    @FormUrlEncoded
    @POST("/buyer/home/scaninfo.do")
    Flowable<Response<ScanResultEntity>> queryScanCode(@Field("scancode") String sc);

    //推荐词汇
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/searchKeywordList.do")
    Flowable<Response<RecommendWordEntity>> getRecommendWords(@Field("keyword") String keyword);

    /**
     * Both star coupon calls go under /marketing/35/coupon, the same prefix as the shop coupon
     * receive and list calls.
     */
    @FormUrlEncoded
    @POST("/marketing/35/coupon/getplatformcouponlistbygoodsid.do")
    Flowable<Response<GoodsStarCouponEntity>> requestStarCouponListData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/marketing/35/coupon/receiveplatformcoupon.do")
    Flowable<Response<Object>> getStarCouponData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/31/pay/payswitch.do")
    Flowable<Response<PaySwitchEntity>> queryPaySwitch(@FieldMap Map<String, String> map);

    //付款码支付请求接口
    @FormUrlEncoded
    @POST("/newbuyer/31/pay/cashier.do")
    Flowable<Response<PayInfoModel>> requestPay(@FieldMap Map<String, String> map);

    //轮询付款信息 接口
    @FormUrlEncoded
    @POST("/newbuyer/31/pay/pollpayinfo.do")
    Flowable<Response<PayGoodsDetailsEntity>> pollPayInfo(@FieldMap Map<String, String> map);

    //优惠券相关的几个接口
    @POST("/buyer/platformcoupon/getplatformcouponlistbygoods.do")
    Flowable<Response<PlatformCouponListEntity>> requestCouponList();

    //检查是否有人支付
    @POST("/newbuyer/31/pay/paycoderequest.do")
    Flowable<Response<RequestEntity>> isPay();

    /**
     * Shares adshoplist.do with requestStarShopData; only the decoded type differs.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/adshoplist.do")
    Flowable<Response<ShopAidListReqEntity>> getShopAidList(@FieldMap Map<String, String> map);

    /**
     * Binding a shop goes to the commission path, while searchBindShop uses the shop path; both
     * return an untyped JSONObject.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/commission/bindingshop.do")
    Flowable<Response<JSONObject>> bindShop(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/shop/findbindshops.do")
    Flowable<Response<JSONObject>> searchBindShop(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/coupongoodslist.do")
    Flowable<Response<CouponGoodsListBean>> getCouponGoodsList(@FieldMap Map<String, String> map);

    /**
     * Takes only couponid, while getCouponGoodsList and getCouponShopList take caller-built maps.
     */
    @FormUrlEncoded
    @POST("/newbuyer/33/goods/coupongoodscate.do")
    Flowable<Response<CategorySchemaListBean>> getCouponGoodsClassifyTabList(@Field("couponid") String couponid);

    @FormUrlEncoded
    @POST("/newbuyer/33/goods/couponshoplist.do")
    Flowable<Response<ShopCouponListBean>> getCouponShopList(@FieldMap Map<String, String> map);

    /**
     * A parameterless POST that returns a JSONObject with no entity class.
     */
    @POST("/newbuyer/33/goods/getHotSearchKeywords.do")
    Flowable<Response<JSONObject>> getHotSearchKeywords();
}
