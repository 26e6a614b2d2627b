/*
 * Popup window that opens as a drop-down under an anchor view. On API 24 and above it first
 * resizes its height to the space between the anchor's bottom and the screen bottom.
 * showPopupWindow toggles: it shows the popup when hidden and dismisses it when showing.
 */
package com.calrezo.eacommonframework.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class BuyerCommonPopupWindow extends PopupWindow {
    public BuyerCommonPopupWindow(Context context) {
        super(context);
    }

    public BuyerCommonPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyerCommonPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BuyerCommonPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BuyerCommonPopupWindow() {
    }

    public BuyerCommonPopupWindow(View contentView) {
        super(contentView);
    }

    public BuyerCommonPopupWindow(int width, int height) {
        super(width, height);
    }

    public BuyerCommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BuyerCommonPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * 自动调整坐标
     *
     * @param v 展示窗口相对应的控件
     */
    public void showPopupWindow(View v) {
        // A second call while the popup is open dismisses it instead of reopening it.
        if (!isShowing()) {
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
                showAsDropDown(v);
            } else {
                // Below Android N the popup is shifted right by half the anchor's layout-param
                // width, e.g. a width of 200 gives xoff 100.
                showAsDropDown(v,v.getLayoutParams().width/2,0);
            }
        } else {
            this.dismiss();
        }
    }
    @Override
    public void showAsDropDown(View anchor) {
        FitNougat(anchor);
        super.showAsDropDown(anchor);
    }
    /**
     * Both showAsDropDown overrides call this before super, so the new height is in place when the
     * window is shown.
     */
    private void FitNougat(View anchor) {//适配7.0
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height is the display height minus the anchor's visible bottom edge, e.g. 1920 - 400
            // = 1520 pixels.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        FitNougat(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
