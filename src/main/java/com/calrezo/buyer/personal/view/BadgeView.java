/*
 * Wraps a target view so a rounded red count label sits over its top-right corner. The constructor
 * styles the label. When the target already has a ViewGroup parent, it swaps the target for a
 * FrameLayout at the same index with the same layout params, holding the target full size with the
 * badge on top. show and hide only toggle visibility; callers set the count with TextView's
 * setText.
 */
package com.calrezo.buyer.personal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge at the top right of a target view. The target is put in a FrameLayout in its
 * place, with the badge on top; the badge starts hidden.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // 3dp in pixels, truncated: a density of 2.0 gives 6 (12 px side padding, 24 px corner
        // radius), and 1.5 gives 4.
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, 0, pad * 2, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(pad * 4);
        setBackgroundDrawable(bg);
        setVisibility(View.GONE);
        // Without a parent the badge is styled but not attached, so the caller must place it.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // A view can have only one parent, so the target leaves its old one before going into
            // the box.
            parent.removeView(target);
            FrameLayout box = new FrameLayout(context);
            // The same index and the target's old params keep the wrapper in the target's slot.
            parent.addView(box, index, lp);
            box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target, so it draws above it.
            box.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
