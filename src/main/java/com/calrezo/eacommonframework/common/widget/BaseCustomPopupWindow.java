/*
 * Popup window base that, once created, enables outside touches and a dimmed backdrop; its
 * view-created and dismiss hooks do nothing.
 */
package com.calrezo.eacommonframework.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 基类windowpopup 封装一些常用的初始化事件
 */
public class BaseCustomPopupWindow extends BuyerPopupWindow {
    private static final String TAG = "BaseCustomPopupWindow";


    public BaseCustomPopupWindow(Context context) {
        super(context);

    }

    @Override
    public void onPopupWindowCreated() {
        super.onPopupWindowCreated();
        // Runs after super so these settings override the parent's; the background is black at
        // alpha 0xb0.
        setFocusAndOutsideEnable(true)
                .setOutsideTouchable(true)
                .setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    @Override
    public void onPopupWindowViewCreated(View contentView) {
    }

    @Override
    public void onPopupWindowDismiss() {
    }

}
