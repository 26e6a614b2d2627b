/*
 * Dispatches web-page UI requests to native widgets according to the api name in the bridge
 * message. Most names map to an IUiBridgeHandlerStrategy that is built on first use, cached by
 * name and reused. That strategy is then given the shared BridgeHandlerParam plus the params
 * converted to the type it expects. The shopping-cart name instead opens a quantity input dialog
 * built here, and that is the only path that hands the bridge callback on.
 */
package com.calrezo.eacommonframework.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.view.CustomDialog;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.dialog.entity.NearbyCouponDialogEntity;
import com.calrezo.eacommonframework.handler.impl.UiHandlerCouponStrategy;
import com.calrezo.eacommonframework.handler.impl.UiHandlerDateTimePickerStrategy;
import com.calrezo.eacommonframework.handler.impl.UiHandlerDialogStrategy;
import com.calrezo.eacommonframework.handler.impl.UiHandlerLoadingStrategy;
import com.calrezo.eacommonframework.handler.impl.UiHandlerNearbyDialogStrategy;
import com.calrezo.eacommonframework.handler.impl.UiHandlerShareStrategy;
import com.calrezo.eacommonframework.handler.impl.UiHandlerToastStrategy;
import com.calrezo.eacommonframework.handler.interfaces.IUiBridgeHandlerStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.model.CouponBarModel;
import com.calrezo.eacommonframework.handler.model.DateTimePickerParam;
import com.calrezo.eacommonframework.handler.model.DialogUiHandlerParams;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class UiHandler implements BridgeHandler {

    public static final String HANDLER_NAME = "uiHandler";
    /**
     * These tags, apart from the shopping-cart one, are matched against the api name and also
     * serve as cache keys for their strategies.
     */
    private final String DIALOG_TAG = "dialog";
    private final String TOAST_TAG = "toast";
    private final String SHARE_TAG = "share";
    private final String LOADING_TAG = "loading";
    private final String TIME_PICKER_TAG = "timePicker";
    private final String COUPON_BAR_CODE_TAG = "couponBarCode";
    private final String NEARBY_DIALOG = "showNearbyCouponDialog";

    // 输入商品个数
    private final String SHOPPING_CART_COUNT_DIALOG = "qyShoppingCartDialog";

    /**
     * Holds at most one strategy per tag for the life of this handler, so repeated calls such as
     * two dialog requests reuse the same instance.
     */
    private Map<String, IUiBridgeHandlerStrategy> UiHandlerCache = null;
    /**
     * Points at whichever strategy the current call picked; each matched call overwrites it before
     * use.
     */
    private IUiBridgeHandlerStrategy UiHandlerStrategy;
    private BridgeHandlerParam bridgeHandlerParam;


    public UiHandler(BridgeHandlerParam bridgeHandlerParam) {
        // Kept and passed unchanged to every strategy call.
        this.bridgeHandlerParam = bridgeHandlerParam;
        UiHandlerCache = new HashMap<>();
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            // The api name decides the branch; a name that matches none of the tags is ignored
            // without a reply.
            BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
            String apiName = bridgeHandlerParserModel.getApiName();
            if (TextUtils.equals(apiName, DIALOG_TAG)) {
                // 如果缓存中没有，则要创建一个新的
                if (UiHandlerCache.get(DIALOG_TAG) == null) {
                    UiHandlerStrategy = new UiHandlerDialogStrategy();
                    UiHandlerCache.put(DIALOG_TAG, UiHandlerStrategy);
                } else {
                    UiHandlerStrategy = UiHandlerCache.get(DIALOG_TAG);
                }
                // The instanceof check confirms the cached object is the strategy this branch
                // expects before it is handed a DialogUiHandlerParams object.
                if (UiHandlerStrategy instanceof UiHandlerDialogStrategy) {
                    DialogUiHandlerParams params = bridgeHandlerParserModel.convertParamsObj(DialogUiHandlerParams.class);
                    UiHandlerStrategy.doStrategy(bridgeHandlerParam, params);
                }
            } else if (TextUtils.equals(apiName, TOAST_TAG)) {
                if (UiHandlerCache.get(TOAST_TAG) == null) {
                    UiHandlerStrategy = new UiHandlerToastStrategy();
                    UiHandlerCache.put(TOAST_TAG, UiHandlerStrategy);
                } else {
                    UiHandlerStrategy = UiHandlerCache.get(TOAST_TAG);
                }
                if (UiHandlerStrategy instanceof UiHandlerToastStrategy) {
                    // Toast takes a single string read from the msgContent field rather than a
                    // whole params object.
                    String msgContent = bridgeHandlerParserModel.convert("msgContent");
                    UiHandlerStrategy.doStrategy(bridgeHandlerParam, msgContent);
                }
            } else if (TextUtils.equals(apiName, SHARE_TAG)) {
                if (UiHandlerCache.get(SHARE_TAG) == null) {
                    UiHandlerStrategy = new UiHandlerShareStrategy();
                    UiHandlerCache.put(SHARE_TAG, UiHandlerStrategy);
                } else {
                    UiHandlerStrategy = UiHandlerCache.get(SHARE_TAG);
                }
                if (UiHandlerStrategy instanceof UiHandlerShareStrategy) {
                    ShareInfo shareInfo = bridgeHandlerParserModel.convertParamsObj(ShareInfo.class);
                    UiHandlerStrategy.doStrategy(bridgeHandlerParam, shareInfo);
                }
            } else if (TextUtils.equals(apiName, LOADING_TAG)) {
                if (UiHandlerCache.get(LOADING_TAG) == null) {
                    UiHandlerStrategy = new UiHandlerLoadingStrategy();
                    UiHandlerCache.put(LOADING_TAG, UiHandlerStrategy);
                } else {
                    UiHandlerStrategy = UiHandlerCache.get(LOADING_TAG);
                }
                if (UiHandlerStrategy instanceof UiHandlerLoadingStrategy) {
                    // Loading likewise receives just the option field as a string.
                    String loadingOption = bridgeHandlerParserModel.convert("option");
                    UiHandlerStrategy.doStrategy(bridgeHandlerParam, loadingOption);
                }
            } else if (TextUtils.equals(apiName, TIME_PICKER_TAG)) {
                if (UiHandlerCache.get(TIME_PICKER_TAG) == null) {
                    UiHandlerStrategy = new UiHandlerDateTimePickerStrategy();
                    UiHandlerCache.put(TIME_PICKER_TAG, UiHandlerStrategy);
                } else {
                    UiHandlerStrategy = UiHandlerCache.get(TIME_PICKER_TAG);
                }
                if (UiHandlerStrategy instanceof UiHandlerDateTimePickerStrategy) {
                    // This branch and the coupon barcode and nearby coupon branches below each
                    // convert the params to their own model class in the same way.
                    DateTimePickerParam dateTimePickerParam = bridgeHandlerParserModel.convertParamsObj(DateTimePickerParam.class);
                    UiHandlerStrategy.doStrategy(bridgeHandlerParam, dateTimePickerParam);
                }
            } else if (TextUtils.equals(apiName, COUPON_BAR_CODE_TAG)) {
                if (UiHandlerCache.get(COUPON_BAR_CODE_TAG) == null) {
                    UiHandlerStrategy = new UiHandlerCouponStrategy();
                    UiHandlerCache.put(COUPON_BAR_CODE_TAG, UiHandlerStrategy);
                } else {
                    UiHandlerStrategy = UiHandlerCache.get(COUPON_BAR_CODE_TAG);
                }
                if (UiHandlerStrategy instanceof UiHandlerCouponStrategy) {
                    CouponBarModel couponBarModel = bridgeHandlerParserModel.convertParamsObj(CouponBarModel.class);
                    UiHandlerStrategy.doStrategy(bridgeHandlerParam,couponBarModel);
                }
            } else if (TextUtils.equals(apiName,NEARBY_DIALOG)) {
                if (UiHandlerCache.get(NEARBY_DIALOG) == null) {
                    UiHandlerStrategy = new UiHandlerNearbyDialogStrategy();
                    UiHandlerCache.put(NEARBY_DIALOG, UiHandlerStrategy);
                } else {
                    UiHandlerStrategy = UiHandlerCache.get(NEARBY_DIALOG);
                }
                if (UiHandlerStrategy instanceof UiHandlerNearbyDialogStrategy) {
                    NearbyCouponDialogEntity nearbyCouponDialogEntity = bridgeHandlerParserModel.convertParamsObj(NearbyCouponDialogEntity.class);
                    UiHandlerStrategy.doStrategy(bridgeHandlerParam,nearbyCouponDialogEntity);
                }
            }  else if (TextUtils.equals(apiName,SHOPPING_CART_COUNT_DIALOG)) {
                // This branch is not cached: it opens the local input dialog with the given title
                // and an empty starting count, and hands on the callback so the page gets the
                // entered number.
                showDialog("请输入数量","",function);
            }

        } catch (JSONException e) {
            // A fastjson JSONException from parsing is printed and the request is dropped.
            e.printStackTrace();
        }
    }

    /**
     * 弹窗输入数量
     */
    public void showDialog(final String msg, final String count, final CallBackFunction function) {

        // Resolves the foreground activity from ActivityManager; if there is none, nothing is
        // shown and the callback never fires.
        final Activity currentActivity = ActivityManager.INSTANCE.getCurrentActivity();
        if (currentActivity != null) {
            // The view and the dialog are built on the UI thread, whatever thread the bridge call
            // arrives on.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    View view = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_input_amount2, null);

                    final TextView title = (TextView) view.findViewById(R.id.title_tv);
                    title.setText(msg);
                    final EditText number = (EditText) view.findViewById(R.id.number);
                    TextView ok = (TextView) view.findViewById(R.id.ok);
                    // count prefills the field; the shopping-cart call passes an empty string, so
                    // the field starts blank.
                    number.setText(count);


                    // Builds a centred DialogPlus around the inflated view; it is not shown until
                    // the click listener is wired at the end.
                    final DialogPlus dialogPlus = CustomDialog.showDialog(currentActivity,
                            new ViewHolder(view), Gravity.CENTER, null, null, null, null, null, false);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String newCount = number.getText().toString();

                            // An empty field shows a toast and keeps the dialog open so the user
                            // can try again.
                            if (TextUtils.isEmpty(newCount)) {
                                MyToast.show(currentActivity.getApplicationContext(), "请输入商品数量");
                            } else {
                                // A value below 1, such as 0, is rejected the same way; a value of
                                // 3 passes.
                                if (Integer.parseInt(newCount) < 1) {
                                    MyToast.show(currentActivity.getApplicationContext(), "商品数量必须大于0");
                                } else {
                                    dialogPlus.dismiss();
                                    // 将数量回传给网页
                                    JSONObject jo = new JSONObject();
                                    // The count is stored as the typed string, so entering 3 sends
                                    // {"count":"3"} to the page.
                                    jo.put("count",newCount);
                                    function.onCallBack(JSON.toJSONString(jo));

                                    // After dismissal, the soft keyboard opened for the EditText
                                    // is hidden using the clicked view's window token.
                                    InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            }
                        }
                    });

                    // The dialog is shown last, so the OK listener is already attached when the
                    // user can tap it.
                    dialogPlus.show();
                }
            });
        }
    }
}
