/*
 * Styles itself entirely in code and, when given a target, wraps that target in a new frame;
 * afterwards only show and hide drive it, and they toggle visibility without touching the text.
 */
package com.calrezo.eacommonframework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count badge over the top-right corner of a target view. The target is placed in a
 * frame, in its own place and with its own layout parameters, and the badge is laid over it.
 * The badge starts hidden.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Padding is horizontal only, so one digit keeps the 14dp minimum size while longer text
        // widens the badge into a pill.
        int padding = dip(3);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dip(14));
        setMinHeight(dip(14));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A 7dp radius is half the 14dp minimum height, so a single-digit badge draws as a circle.
        background.setCornerRadius(dip(7));
        setBackground(background);
        setVisibility(View.GONE);
        if (target != null) {
            attachTo(target);
        }
    }

    private void attachTo(View target) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // A target without a ViewGroup parent, such as one not yet added to a layout, is left
        // alone, and the badge is never attached.
        ViewParent parent = target.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // Index and layout parameters are read before removal so the frame takes exactly the
            // target's slot and size.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, targetParams);
            // Inside the frame the target gets wrap-content, centred params, because its original
            // params now belong to the frame.
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(this, lp);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private int dip(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
