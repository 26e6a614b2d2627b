/*
 * Display strategy that presents an ErrorMsg on a context, implemented by the toast and dialog
 * classes.
 */
package com.calrezo.eacommonframework.common.http.filter.interfaces;

import android.content.Context;

import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

/**
 * 展示错误code
 */
public interface UiShowErrorCode {
    void onShowErrorCode(Context context, ErrorMsg errorMsg);
}
