/*
 * Opens a native date-and-time picker for the web page and sends the chosen value back through the
 * bridge. The initial value and the result both use the 14-digit yyyyMMddHHmmss pattern: four
 * digits of year, then two each for month, day, hour, minute and second. The reply carries the
 * same serializeName the request had.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.view.pickerview.TimePickerView;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.calrezo.eacommonframework.handler.interfaces.IUiBridgeHandlerStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.DateTimePickerParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间选择处理策略，提供年 月 日 时 分 秒 供用户选择
 */
public class UiHandlerDateTimePickerStrategy implements IUiBridgeHandlerStrategy<DateTimePickerParam> {
    @Override
    public void doStrategy(BridgeHandlerParam bridgeHandlerParam, final DateTimePickerParam dateTimePickerParam) {
        if (bridgeHandlerParam == null) {
            return;
        }
        final Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        Handler handler = bridgeHandlerParam.getHandler();
        final WebViewPresenter mWebViewPresenter = bridgeHandlerParam.getWebViewPresenter();
        // Without a current activity or a Handler the call is dropped and the page gets no reply.
        if(activity != null && handler != null){
            final String serializeName = dateTimePickerParam.getSerializeName();
            final String dateTime = dateTimePickerParam.getDateTime();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TimePickerView pvTime = new TimePickerView(activity, TimePickerView.Type.ALL);
                    // A string that does not match the pattern makes parse throw ParseException,
                    // and the picker then starts at the current time.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date ;
                    try {
                        date = df.parse(dateTime);
                    }catch (ParseException e) {
                        e.printStackTrace();
                        date = new Date();
                    }
                    pvTime.setTime(date);
                    // Wheels do not wrap around, and the picker can be dismissed without choosing,
                    // in which case nothing is sent back.
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // The reply is a JSON object with serializeName and the formatted
                            // dateTime, sent to the page handler named
                            // timePickerJavascriptHandler. Its response callback is empty, and any
                            // exception while building or sending is only printed.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("serializeName", serializeName);
                                obj.put("dateTime", getTime(date));
                                mWebViewPresenter.send(obj, new CallBackFunction() {
                                    @Override
                                    public void onCallBack(String data) {
                                    }
                                },"timePickerJavascriptHandler");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    pvTime.show();
                }
            });
        }
    }

    /**
     * Formats with the same pattern the input is parsed with, so a value round-trips unchanged
     * down to the second.
     */
    public String getTime(Date date){//时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }
}
