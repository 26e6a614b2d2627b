/*
 * Handles the web page's "showCouponDialog" bridge call by parsing coupon data from the call's
 * params and showing a DiscountDialog, then claims a coupon when an item in it is clicked. A click
 * from a logged-in user goes through requestShopCoupon, which runs obtainShopCoupon from the
 * login-finished callback. A click from a logged-out user only starts login, and posts
 * NotificationH5Refresh once login finishes. obtainShopCoupon subscribes to the network request;
 * on success or error it tells the dialog the state (0 or 1) and answers the page with JSON such
 * as {"state":"0"}. Everything the async callbacks read is stored in fields by handle, so handle
 * must run before any claim. The BuyerCommonView methods are empty and exist so that this object
 * can be passed to the transformer and subscriber.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.handler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.interfaces.IDiscountItemClick;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.collect.discount.model.DiscountReceiveTwoEventBus;
import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;
import com.calrezo.eabuyer.collect.discount.ui.DiscountDialog;
import com.calrezo.eabuyer.shop.h5_shop.model.NotificationH5Refresh;
import com.calrezo.eabuyer.shop.suppllierShop.model.FlagShipStoreModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:店铺优惠券回调
 */

public class ShopCouponDiscountHandler implements BridgeHandler, BuyerCommonView {

    public static final String HANDLER_NAME = "shopCouponDiscountHandler";
    /**
     * Fields are overwritten on every handle call, so a response that arrives late reports to the
     * most recent activity, dialog and page callback.
     */
    private Activity activity;
    private CallBackFunction callBackFunction;
    private String callback = "";
    private DiscountDialog mDiscountDialog; //优惠券Dialog
    private DiscountListModel discountListModel;

    @Override
    public void handle(String data, CallBackFunction function) {
        // Taken at call time and reused later for the dialog, toasts and login forwarding.
        activity = ActivityManager.INSTANCE.getCurrentActivity();
        callBackFunction = function;
        BridgeHandlerParserModel model = BridgeHandlerParser.convert(data);
        // Any other apiName does nothing, and the stored callback function is never invoked for
        // it.
        if (TextUtils.equals(model.getApiName(), "showCouponDialog")) {
            JSONObject paramsObj = model.getParamsObj();
            // Stored in the callback field.
            callback = paramsObj.getString("callbackHandlerName");
            String coupleData = paramsObj.getString("couponData");
            // The same parsed model is handed back to the dialog inside each receive event,
            // whether the claim succeeds or fails.
            discountListModel = JsonUtils.parseJson(coupleData, DiscountListModel.class);
            mDiscountDialog = new DiscountDialog(activity, discountListModel);
            mDiscountDialog.show();
            mDiscountDialog.setItemClick(new IDiscountItemClick() {
                @Override
                public void itemClick(ShopDataModel model) {
                    // In the logged-out branch no coupon is claimed; the refresh event is posted
                    // only after login finishes.
                    if (LoginCenter.INSTANCE.hasLogin()) {//判断是否登录
                        requestShopCoupon(model.getShopId(), model.getCouponId());
                    } else {
                        LoginCenter.INSTANCE.forwardWithLogin(activity, new Bundle(), new LoginFinishListener() {
                            @Override
                            public void onLoginFinished(User user) {
                                EventBus.getDefault().post(new NotificationH5Refresh());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 请求api 获取优惠券
     *
     * @param shopId
     * @param couponId
     */
    public void requestShopCoupon(final String shopId, final String couponId) {
        //判断用户是否登录
        LoginCenter.INSTANCE.forwardWithLogin(activity, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // The claim is made only from inside the login-finished callback.
                obtainShopCoupon(shopId, couponId);
            }
        });
    }

    /**
     * 获取shop优惠券
     *
     * @param shopId
     * @param couponId
     */
    public void obtainShopCoupon(String shopId, String couponId) {
        FlagShipStoreModel model = new FlagShipStoreModel();
        Flowable<Object> observable = model.getShopCouponData(shopId, couponId);
        // The transformer and subscriber are bound to this handler's empty view methods, so they
        // cannot show any loading or error page.
        BuyerCommonTransformer transformer = new BuyerCommonTransformer(this);
        BuyerCommonSubscriber<Object> subscriber = new BuyerCommonSubscriber<Object>(this) {
            @Override
            public void onNext(@NonNull Object value) {
                // The base handling runs before the toast, the dialog update and the page
                // callback.
                super.onNext(value);
                MyToast.show(activity, R.string.get_shop_coupon_success);
                //通知优惠券弹窗，第一个参数为0是获得优惠券成功，第二个参数为优惠券数据
                mDiscountDialog.DiscountReceiveTwoEventBus(new DiscountReceiveTwoEventBus(0, discountListModel));
                com.alibaba.fastjson.JSONObject json1 = new com.alibaba.fastjson.JSONObject();
                json1.put("state", "0");
                // The page receives the string form of {"state":"0"}.
                callBackFunction.onCallBack(String.valueOf(json1));
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // The generic failure toast appears only when msg is empty; a non-empty msg gets
                // no toast from this method.
                if (TextUtils.isEmpty(msg)) {
                    MyToast.show(activity, R.string.get_shop_coupon_fail);
                }
                //通知优惠券弹窗，第一个参数为1是获得优惠券失败，第二个参数为优惠券数据
                mDiscountDialog.DiscountReceiveTwoEventBus(new DiscountReceiveTwoEventBus(1, discountListModel));
                com.alibaba.fastjson.JSONObject json2 = new com.alibaba.fastjson.JSONObject();
                json2.put("state", "1");
                // The page receives {"state":"1"} on any error.
                callBackFunction.onCallBack(String.valueOf(json2));
            }
        };
        // Subscribing is what starts the request; nothing is sent before this line.
        observable.compose(transformer).subscribe(subscriber);
    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNormalDialog(String msg) {

    }

    @Override
    public void loading(boolean show) {

    }

    @Override
    public void forward(String page) {

    }

    @Override
    public void forward(String page, Bundle bundle) {

    }

    @Override
    public void forwardForResult(String page, Bundle bundle, int requestCode) {

    }

    @Override
    public void back() {

    }

    @Override
    public void setResult(int result, Bundle bundle) {

    }
}
