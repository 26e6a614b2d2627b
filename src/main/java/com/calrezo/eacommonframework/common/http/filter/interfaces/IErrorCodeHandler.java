/*
 * Callback given the header, context, chosen display and request; it returns the reason text, and
 * HeaderStateFilter treats an empty result as no match.
 */
package com.calrezo.eacommonframework.common.http.filter.interfaces;

import android.content.Context;

import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.model.RequestInfo;

/**
 * 错误code回调
 */
public interface IErrorCodeHandler {
    String onHandle(HeaderModel headerModel, Context context, UiShowErrorCode mUiShowErrorCode, RequestInfo requestInfo);
}
