package com.calrezo.eacommonframework.common.base.databinding;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Text bindings of the layouts: an icon above the text, or one left of it from a resource id.
 */
public class TextViewBindingAdapter {

    public static void setDrawableTop(TextView textView, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }

    /**
     * 0 removes the left icon.
     */
    public static void setDrawableLeft(TextView textView, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable left = resId == 0 ? null : textView.getResources().getDrawable(resId);
        if (left != null) {
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(left, drawables[1], drawables[2], drawables[3]);
    }
}
