/*
 * Shows the error content as a toast on any Context.
 */
package com.calrezo.eacommonframework.common.http.filter.ui;

import android.content.Context;

import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eacommonframework.common.http.filter.interfaces.UiShowErrorCode;

/**
 * toast 展示错误代码
 */
public class ToastShowErrorCode implements UiShowErrorCode{
    @Override
    public void onShowErrorCode(Context context, ErrorMsg errorMsg) {
        // Only a null ErrorMsg is skipped; empty content still reaches MyToast.show.
        if (errorMsg != null) {
            MyToast.show(context,errorMsg.getErrorContent());
        }
    }
}
