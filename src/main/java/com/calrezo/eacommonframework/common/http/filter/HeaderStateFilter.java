/*
 * Response filter that reads the header state and, for any non-zero state, picks a toast or dialog
 * display from the state's index and passes it, with the context and request, to the injected
 * error-code handler. The handler's returned text becomes the stop reason, and onFilter returns
 * true only when that text is non-empty. The reason and reasonKey fields are written by onFilter
 * and read back through getStopReason and getStopReasonKey, so the getters report what the last
 * call set.
 */
package com.calrezo.eacommonframework.common.http.filter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.network.api.interfaces.filter.ResponseFilter;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.network.api.model.ResponseInfo;
import com.calrezo.eacommonframework.common.http.Constants;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.interfaces.IErrorCodeHandler;
import com.calrezo.eacommonframework.common.http.filter.interfaces.UiShowErrorCode;
import com.calrezo.eacommonframework.common.http.filter.ui.DialogShowErrorCode;
import com.calrezo.eacommonframework.common.http.filter.ui.ToastShowErrorCode;

/**
 * 根据HeaderModel状态过滤显示
 */
public class HeaderStateFilter implements ResponseFilter {
    private ResponseInfo responseInfo;
    private Context context;
    private IErrorCodeHandler errorCodeHandler;
    private String reason;
    private String reasonKey;

    public HeaderStateFilter(String reasonKey){
    }

    /**
     * onFilter calls this handler for every non-zero state, so it must be supplied here.
     */
    public HeaderStateFilter(Context context,IErrorCodeHandler errorCodeHandler) {
        this.context = context;
        this.errorCodeHandler = errorCodeHandler;
    }

    @Override
    public boolean onFilter(ResponseInfo responseInfo, RequestInfo requestInfo) {
        HeaderModel headerModel = responseInfo.getHeaderModel();
        boolean result = false;
        if (headerModel == null) {
            return result;
        }

        // State 0 keeps the literal "0"; every non-zero state is mapped through HeaderUtils, so
        // the switch never sees a raw non-zero state.
        String indexValue = String.valueOf(headerModel.getState());

        if (headerModel.getState() != 0) {
            indexValue = HeaderUtils.INSTANCE.getHeaderStateIndex(headerModel.getState(), 2);
        }

        UiShowErrorCode mUiShowErrorCode = null;

        // Index "2" gives a toast and "3" a dialog; "0" or any other index leaves the display
        // null, and a non-zero state still reaches the handler with null.
        switch (indexValue) {
            case "0":
                break;
            case "2":
                mUiShowErrorCode = new ToastShowErrorCode();
                break;
            case "3":
                mUiShowErrorCode = new DialogShowErrorCode();
                break;
        }

        if (headerModel.getState() != 0) {
            reason = errorCodeHandler.onHandle(headerModel, context, mUiShowErrorCode, requestInfo);
            // An empty reason is replaced by a fixed fallback message and still returns false.
            if (TextUtils.isEmpty(reason)) {
                reason= "请求响应非法";
                result = false;
            } else {
                result = true;
            }
        }
        // Set for every response with a header, including state 0, where the handler is skipped
        // and the result stays false.
        reasonKey = headerModel.getState() + "";
        return result;
    }

    @Override
    public int uniqueKey() {
        return Constants.Filter.HEADER_STATE;
    }

    @Override
    public String getStopReason() {
        return reason;
    }

    @Override
    public String getStopReasonKey() {
        return reasonKey;
    }
}
