/*
 * Turns a nearby-coupon request from the web page into a native dialog on the current activity and
 * reports the user's choice back to the page. doStrategy copies the entity's shop fields into a
 * dialog view object. It wraps each coupon entity in a row view object whose visibility follows
 * the coupon state, then posts dialog creation to the main looper. When the dialog's obtain
 * listener fires, the flag, shop id and optional coupon id go through the bridge's web view
 * presenter to the callback handler named in the entity.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eacommonframework.dialog.NearbyCouponDialog;
import com.calrezo.eacommonframework.dialog.entity.NearbyCouponDialogEntity;
import com.calrezo.eacommonframework.dialog.entity.NearbyCouponParams;
import com.calrezo.eacommonframework.dialog.entity.NearbyCouponSchemaEntity;
import com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponDialogViewObject;
import com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponSchemaViewObject;
import com.calrezo.eacommonframework.handler.interfaces.IUiBridgeHandlerStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

import java.util.ArrayList;
import java.util.List;

public class UiHandlerNearbyDialogStrategy implements IUiBridgeHandlerStrategy<NearbyCouponDialogEntity> {
    @Override
    public void doStrategy(final BridgeHandlerParam bridgeHandlerParam, final NearbyCouponDialogEntity nearbyCouponDialogEntity) {
        // Without a foreground activity there is nothing to show the dialog on, so the request is
        // dropped and the page gets no callback.
        final Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        if (activity == null) {
            return;
        }
        //主线程Handler
        Handler mainThreadHandler = new Handler(activity.getMainLooper());
        //H5弹框数据
        final List<NearbyCouponSchemaEntity> couponList = nearbyCouponDialogEntity.getCouponList();
        final NearbyCouponDialogViewObject viewObject = new NearbyCouponDialogViewObject();
        viewObject.setShopId(nearbyCouponDialogEntity.getShopId());
        viewObject.setShopName(nearbyCouponDialogEntity.getShopName());
        viewObject.setShopLogo(nearbyCouponDialogEntity.getShopLogo());
        // couponState decides whether anything is shown. A null or empty state shows no dialog at
        // all, while "1" and "2" each choose a bottom label and row visibility. Any other nonempty
        // value still shows the dialog but leaves the label and visibilities at the view objects'
        // defaults.
        String couponState = nearbyCouponDialogEntity.getCouponState();
        if (!TextUtils.isEmpty(couponState)) {
            if (TextUtils.equals(couponState, "1")) {
                viewObject.setBottomStatus("去使用");
            } else if (TextUtils.equals(couponState, "2")) {
                viewObject.setBottomStatus("一键领取");
            }
            // Final so the posted Runnable can capture it; it stays empty when couponList is null
            // or empty, giving a dialog with shop details but no coupon rows.
            final List<NearbyCouponSchemaViewObject> list = new ArrayList<NearbyCouponSchemaViewObject>();
            if (couponList != null && couponList.size() > 0) {
                for (int i = 0; i < couponList.size(); i++) {
                    NearbyCouponSchemaEntity schemaEntity = couponList.get(i);
                    NearbyCouponSchemaViewObject nearbyCouponSchemaViewObject = new NearbyCouponSchemaViewObject(schemaEntity);
                    // State "1" hides each row's element with INVISIBLE, which keeps its layout
                    // space, while state "2" makes it visible.
                    if (TextUtils.equals(couponState, "1")) {
                        nearbyCouponSchemaViewObject.setVisibility(View.INVISIBLE);
                    } else if (TextUtils.equals(couponState, "2")) {
                        nearbyCouponSchemaViewObject.setVisibility(View.VISIBLE);
                    }
                    list.add(nearbyCouponSchemaViewObject);
                }
            }
            // Posting to the activity's main looper keeps dialog creation on the UI thread
            // whichever thread calls doStrategy; the dialog appears after this method returns.
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    NearbyCouponDialog ncDialog = new NearbyCouponDialog(activity, viewObject, list);
                    ncDialog.showDialog();
                    ncDialog.setObtainListener(new NearbyCouponDialog.ObtainListener() {
                        @Override
                        public void transmitCouponId(NearbyCouponParams nearbyCouponParams) {
                            // The callback name is read from the captured entity each time the
                            // listener fires, not when the dialog is built.
                            String callbackHandlerName = nearbyCouponDialogEntity.getCallbackHandlerName();
                            JSONObject json = new JSONObject();
                            json.put("flag", nearbyCouponParams.getFlag());
                            json.put("shopId", nearbyCouponParams.getShopId());
                            // An empty coupon id is left out, so such a payload carries only flag
                            // and shopId.
                            if (!TextUtils.isEmpty(nearbyCouponParams.getCouponId())) {
                                json.put("couponId", nearbyCouponParams.getCouponId());
                            }
                            // The presenter receives the result of BridgeHandlerParser.parseParam,
                            // not the raw json object built above.
                            JSONObject jsonObject = BridgeHandlerParser.parseParam(json);
                            bridgeHandlerParam.getWebViewPresenter().send(jsonObject, callbackHandlerName);
                        }
                    });
                }
            });
        }
    }
}
