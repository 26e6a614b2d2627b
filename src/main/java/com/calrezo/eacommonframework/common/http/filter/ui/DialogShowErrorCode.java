/*
 * Shows the error content in a one-button dialog.
 */
package com.calrezo.eacommonframework.common.http.filter.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calrezo.eacommonframework.common.http.filter.interfaces.UiShowErrorCode;
import com.calrezo.eacommonframework.view.CommonCustomDialog;

/**
 * dialog 展示错误code
 */
public class DialogShowErrorCode implements UiShowErrorCode {
    @Override
    public void onShowErrorCode(Context context, ErrorMsg errorMsg) {
        // Nothing is shown unless the context is an Activity and the content is non-empty, so an
        // application context never gets a dialog.
        if (context instanceof Activity && errorMsg != null && !TextUtils.isEmpty(errorMsg.getErrorContent())) {
            CommonCustomDialog.showDialogWithOneButton(context, null, errorMsg.getErrorContent(), null, null);
        }
    }
}
