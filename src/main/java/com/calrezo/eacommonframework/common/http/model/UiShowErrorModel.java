/*
 * Pairs an error-display handler with the message it should show, so the display can run later
 * given only a Context; onShowErrorCode passes the stored message to the handler.
 */
package com.calrezo.eacommonframework.common.http.model;

import android.content.Context;

import com.calrezo.eacommonframework.common.http.filter.interfaces.UiShowErrorCode;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

public class UiShowErrorModel {

    private UiShowErrorCode mUiShowErrorCode;
    private ErrorMsg errorMsg;

    public UiShowErrorModel(UiShowErrorCode uiShowErrorCode, ErrorMsg errorMsg) {
        mUiShowErrorCode = uiShowErrorCode;
        this.errorMsg = errorMsg;
    }

    public void onShowErrorCode(Context context) {
        mUiShowErrorCode.onShowErrorCode(context, errorMsg);
    }
}
