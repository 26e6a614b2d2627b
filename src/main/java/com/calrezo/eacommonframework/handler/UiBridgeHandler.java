/*
 * Handles "uiHandler" calls from the JS bridge. It parses the data string and dispatches on its
 * apiName to dialog, toast, share, loading or time-picker strategies, or shows a coupon barcode
 * dialog itself. Each strategy is created the first time its tag arrives and is cached in a
 * per-instance map, so later calls reuse it. The most recently chosen strategy is also kept in a
 * field. Strategies get the shared BridgeHandlerParam plus a value converted from the parsed
 * params. Unknown or null apiNames do nothing, and JSON errors are printed and swallowed.
 */
package com.calrezo.eacommonframework.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.QRcodeUtils;
import com.cyvirel.baseframework.common.view.CustomDialog;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.handler.impl.UiHandlerDateTimePickerStrategy;
import com.calrezo.eacommonframework.handler.impl.UiHandlerDialogStrategy;
import com.calrezo.eacommonframework.handler.impl.UiHandlerLoadingStrategy;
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
import java.util.List;
import java.util.Map;

public class UiBridgeHandler implements BridgeHandler {
    public static final String HANDLER_NAME = "uiHandler";
    private final String DIALOG_TAG = "dialog";
    private final String TOAST_TAG = "toast";
    private final String SHARE_TAG = "share";
    private final String LOADING_TAG = "loading";
    private final String TIME_PICKER_TAG = "timePicker";
    /**
     * Overwritten on every recognised strategy call, so it only ever holds the strategy chosen by
     * the latest dispatch.
     */
    private IUiBridgeHandlerStrategy uiBridgeHandlerStrategy;
    private BridgeHandlerParam bridgeHandlerParam;
    /**
     * Holds at most one strategy per tag for the life of this handler.
     */
    private Map<String, IUiBridgeHandlerStrategy> uiBridgeHandlerCache = null;

    /**
     * The Handler taken from bridgeHandlerParam is where the coupon dialog's view work is posted.
     */
    public UiBridgeHandler(BridgeHandlerParam bridgeHandlerParam) {
        this.bridgeHandlerParam = bridgeHandlerParam;
        uiBridgeHandlerCache = new HashMap<>();
    }

    @Override
    public void handle(String data, CallBackFunction function) {

        try {
            // A malformed data string makes this throw JSONException, which skips every branch and
            // reaches the catch at the end.
            BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
            String apiName = bridgeHandlerParserModel.getApiName();
            // TextUtils.equals returns false for a null apiName against a non-null tag, so a
            // missing apiName falls through every branch.
            if (TextUtils.equals(apiName, DIALOG_TAG)) {
                // The first "dialog" call creates and caches the strategy; later calls fetch the
                // same instance.
                if (uiBridgeHandlerCache.get(DIALOG_TAG) == null) {
                    uiBridgeHandlerStrategy = new UiHandlerDialogStrategy();
                    uiBridgeHandlerCache.put(DIALOG_TAG, uiBridgeHandlerStrategy);
                } else {
                    uiBridgeHandlerStrategy = uiBridgeHandlerCache.get(DIALOG_TAG);
                }
                // Only a UiHandlerDialogStrategy is ever stored under DIALOG_TAG, and the check
                // ties the converted DialogUiHandlerParams to the strategy that expects it.
                if (uiBridgeHandlerStrategy instanceof UiHandlerDialogStrategy) {
                    DialogUiHandlerParams dialogUiHandlerParams = bridgeHandlerParserModel.convertParamsObj(DialogUiHandlerParams.class);
                    uiBridgeHandlerStrategy.doStrategy(bridgeHandlerParam, dialogUiHandlerParams);
                }
            } else if (TextUtils.equals(apiName, TOAST_TAG)) {

                if (uiBridgeHandlerCache.get(TOAST_TAG) == null) {
                    uiBridgeHandlerStrategy = new UiHandlerToastStrategy();
                    uiBridgeHandlerCache.put(TOAST_TAG, uiBridgeHandlerStrategy);
                } else {
                    uiBridgeHandlerStrategy = uiBridgeHandlerCache.get(TOAST_TAG);
                }
                if (uiBridgeHandlerStrategy instanceof UiHandlerToastStrategy) {
                    // The toast strategy gets only the "msgContent" value as a string, not the
                    // whole params object.
                    String content = bridgeHandlerParserModel.convert("msgContent");
                    uiBridgeHandlerStrategy.doStrategy(bridgeHandlerParam, content);
                }
            } else if (TextUtils.equals(apiName, SHARE_TAG)) {
                if (uiBridgeHandlerCache.get(SHARE_TAG) == null) {
                    uiBridgeHandlerStrategy = new UiHandlerShareStrategy();
                    uiBridgeHandlerCache.put(SHARE_TAG, uiBridgeHandlerStrategy);
                } else {
                    uiBridgeHandlerStrategy = uiBridgeHandlerCache.get(SHARE_TAG);
                }
                if (uiBridgeHandlerStrategy instanceof UiHandlerShareStrategy) {
                    ShareInfo shareInfo = bridgeHandlerParserModel.convertParamsObj(ShareInfo.class);
                    uiBridgeHandlerStrategy.doStrategy(bridgeHandlerParam, shareInfo);
                }
            } else if (TextUtils.equals(apiName, LOADING_TAG)) {
                if (uiBridgeHandlerCache.get(LOADING_TAG) == null) {
                    uiBridgeHandlerStrategy = new UiHandlerLoadingStrategy();
                    uiBridgeHandlerCache.put(LOADING_TAG, uiBridgeHandlerStrategy);
                } else {
                    uiBridgeHandlerStrategy = uiBridgeHandlerCache.get(LOADING_TAG);
                }
                if (uiBridgeHandlerStrategy instanceof UiHandlerLoadingStrategy) {
                    // The loading strategy likewise gets only the "option" value.
                    String option = bridgeHandlerParserModel.convert("option");
                    uiBridgeHandlerStrategy.doStrategy(bridgeHandlerParam, option);
                }
            } else if (TextUtils.equals(apiName, TIME_PICKER_TAG)) {
                if (uiBridgeHandlerCache.get(TIME_PICKER_TAG) == null) {
                    uiBridgeHandlerStrategy = new UiHandlerDateTimePickerStrategy();
                    uiBridgeHandlerCache.put(TIME_PICKER_TAG, uiBridgeHandlerStrategy);
                } else {
                    uiBridgeHandlerStrategy = uiBridgeHandlerCache.get(TIME_PICKER_TAG);
                }
                if (uiBridgeHandlerStrategy instanceof UiHandlerDateTimePickerStrategy) {
                    DateTimePickerParam dateTimePickerParam = bridgeHandlerParserModel.convertParamsObj(DateTimePickerParam.class);
                    uiBridgeHandlerStrategy.doStrategy(bridgeHandlerParam, dateTimePickerParam);
                }
            } else if (TextUtils.equals(apiName, "couponBarCode")) {
                final CouponBarModel couponBarModel = bridgeHandlerParserModel.convertParamsObj(CouponBarModel.class);
                // The current activity is read before posting, so the dialog uses the activity
                // that was current when the call arrived.
                final Context activity = ActivityManager.INSTANCE.getCurrentActivity();
                Handler handler = bridgeHandlerParam.getHandler();
                // The dialog and views are created inside the posted Runnable, so they run on the
                // thread of the Handler from bridgeHandlerParam.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final ViewHolder viewHolder=new ViewHolder(R.layout.coupon_layout);
                        final DialogPlus dialogPlus=CustomDialog.showDialog(activity,viewHolder,Gravity.CENTER
                                , R.drawable.bg_solid_ffffff_stroke_null_corner_8,null,null,null,null,
                                null,false);
                        View view = viewHolder.getInflatedView();
                        ImageView close=(ImageView)view.findViewById(R.id.close_iv);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPlus.dismiss();
                            }
                        });
                        final ImageView code=(ImageView)view.findViewById(R.id.code_iv);
                        // Posting to the ImageView defers barcode creation until after layout, so
                        // getMeasuredWidth gives the view's real width rather than 0. The barcode
                        // is as wide as the view and 327 pixels high.
                        code.post(new Runnable() {
                            @Override
                            public void run() {
                                int measuredWidth = code.getMeasuredWidth();
                                // A null couponBarModel passes a null coupon id to the barcode
                                // generator.
                                Bitmap bitmap=QRcodeUtils.creatBarcode(activity,couponBarModel!=null?couponBarModel.getCouponId():null,measuredWidth,327,false);
                                code.setImageBitmap(bitmap);
                            }
                        });
                        List<String> contents=couponBarModel!=null?couponBarModel.getContent():null;
                        StringBuilder sb=new StringBuilder();
                        if(contents!=null&&contents.size()>0){
                            // Each line is followed by "\n", so ["A", "B"] becomes "A\nB\n"; a
                            // null or empty list leaves the text empty.
                            for(String content:contents){
                                sb.append(content)
                                        .append("\n");
                            }
                        }
                        TextView contentTv=(TextView)view.findViewById(R.id.content_tv);
                        contentTv.setText(sb);
                    }
                });
            }
        } catch (JSONException e) {
            // On a parse failure nothing is sent through the CallBackFunction; the stack trace is
            // only printed.
            e.printStackTrace();
        }
    }
}
