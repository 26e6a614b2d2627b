package com.calrezo.eacommonframework.common.base.databinding;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Compound-drawable adapters the binding classes call. Each sets one side at its intrinsic size
 * and keeps the drawables already set on the other sides.
 */
public class TextViewBindingAdapter {

    @BindingAdapter("drawableTop")
    public static void setDrawableTop(TextView textView, Drawable drawable) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3]);
    }

    @BindingAdapter("drawableLeft")
    public static void setDrawableLeft(TextView textView, Drawable drawable) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
