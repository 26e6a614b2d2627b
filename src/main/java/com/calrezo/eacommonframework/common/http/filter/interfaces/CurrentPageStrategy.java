/*
 * Page strategy that shows the reason at once on the given context, by wrapping it in an ErrorMsg
 * for the supplied display.
 */
package com.calrezo.eacommonframework.common.http.filter.interfaces;

import android.content.Context;

import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

/**
 * 当前页面
 */
public class CurrentPageStrategy implements PageStrategy {
    @Override
    public void dos(Context activity,String reason,UiShowErrorCode mUiShowErrorCode) {
        mUiShowErrorCode.onShowErrorCode(activity,new ErrorMsg(reason));
    }
}
