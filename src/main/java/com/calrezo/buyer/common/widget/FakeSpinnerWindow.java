package com.calrezo.buyer.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down menu window built from a layout; the subclass wires the layout's views in initView.
 * Touching outside closes it.
 */
public abstract class FakeSpinnerWindow extends PopupWindow {

    public FakeSpinnerWindow(Context context, boolean focusable, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(getContentView());
    }

    public abstract void initView(View view);
}
