/*
 * Turns a response header's state code into a UI reaction for a few login-related states. onHandle
 * resets its per-call state, picks a page strategy from the code, takes the message from the
 * header or the default, and hands it to the strategy with the current activity, or with the given
 * context when there is none.
 */
package com.calrezo.eacommonframework.common.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.calrezo.eacommonframework.common.http.filter.interfaces.CurrentPageStrategy;
import com.calrezo.eacommonframework.common.http.filter.interfaces.IErrorCodeHandler;
import com.calrezo.eacommonframework.common.http.filter.interfaces.LoginPageStrategy;
import com.calrezo.eacommonframework.common.http.filter.interfaces.PageStrategy;
import com.calrezo.eacommonframework.common.http.filter.interfaces.UiShowErrorCode;

/**
 * Description : 错误码处理类.
 * 传参或者对header的状态码，如果进行解析，然后处理错误码。
 */
public class ErrorCodeHandler implements IErrorCodeHandler {

    /**
     * 是否作过滤了。
     */
    private boolean isFiltered = false;


    private PageStrategy mPageStrategy;

    @Override
    public String onHandle(HeaderModel headerModel, Context context, UiShowErrorCode mUiShowErrorCode, RequestInfo requestInfo) {
        //1、如果是当前页
        mPageStrategy = new CurrentPageStrategy();
        // Both fields outlive a call, so they are reset first; otherwise a login state from an
        // earlier response would mark this one as handled.
        isFiltered = false;
        //赋值，然后resultMsg结果集需要处理
        String resultMsg = "";
        if (null != headerModel) {
            // Only these four states set isFiltered and a login strategy; 3820114 and 3829201 also
            // pass the state on. Any other state leaves the message empty, so nothing is shown
            // below.
            switch (headerModel.getState()) {
                //登录失效
                case 3820105:
                    isFiltered = true;
                    //UI显示
                    //2、如果是跨页
                    mPageStrategy = new LoginPageStrategy(requestInfo);
                    break;
                //未登录
                case 3820114:
                    isFiltered = true;
                    mPageStrategy = new LoginPageStrategy(requestInfo, headerModel.getState());
                    //UI显示
                    break;
                //重复登录
                case 3820116:
                    isFiltered = true;
                    mPageStrategy = new LoginPageStrategy(requestInfo);
                    //UI显示
                    break;
                case 3829201:
                    isFiltered = true;
                    mPageStrategy = new LoginPageStrategy(requestInfo, headerModel.getState());
                    //UI显示
                    break;
            }
            // For example, 3820105 with an empty msg shows the default text from Constants.
            if (isFiltered) {
                if(!TextUtils.isEmpty(headerModel.getMsg())){
                    resultMsg = headerModel.getMsg();
                }else {
                    resultMsg = Constants.ErrorCodeHandler.DEFAULT_MESSAGE;
                }
            }
            //获取当前Activity
            Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
            // In either branch the strategy runs only with a non-null mUiShowErrorCode and a
            // non-empty message.
            if (null != activity) {
                if (null != mUiShowErrorCode && !TextUtils.isEmpty(resultMsg)) {
                    mPageStrategy.dos(activity, resultMsg, mUiShowErrorCode);
                }
            } else {
                if (null != mUiShowErrorCode && !TextUtils.isEmpty(resultMsg)) {
                    mPageStrategy.dos(context, resultMsg, mUiShowErrorCode);
                }
            }
            //已处理，返回null
            resultMsg = null;
        }
        // Null for every non-null header, matched or not; the empty string only when headerModel
        // is null.
        return resultMsg;
    }
}
