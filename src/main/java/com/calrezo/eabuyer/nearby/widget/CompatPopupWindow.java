package com.calrezo.eabuyer.nearby.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose full-height drop-down stays under its anchor on Android 7.0 and later, where
 * a MATCH_PARENT popup would otherwise cover the whole screen.
 */
public class CompatPopupWindow extends PopupWindow {

    public CompatPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * A tap on the content view (the dimmed area around the popup's items) closes the popup.
     */
    public void setContentViewClickListener() {
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitHeightBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitHeightBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Drops the popup below the anchor; with alignRight its right edge lines up with the anchor's
     * right edge (for menus opened from a button at the right end of a title bar).
     */
    public void showAsDropDown(View anchor, boolean alignRight) {
        int xoff = 0;
        if (alignRight && getContentView() != null) {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            xoff = anchor.getWidth() - getContentView().getMeasuredWidth();
        }
        showAsDropDown(anchor, xoff, 0);
    }

    private void fitHeightBelow(View anchor) {
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
    }
}
