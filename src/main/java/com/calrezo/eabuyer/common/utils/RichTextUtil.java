package com.calrezo.eabuyer.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Text with a small picture in front of it (for example a cross-border mark before a goods name).
 */
public class RichTextUtil {

    /**
     * The text led by the drawable, scaled to the text's line height (about 16 dp) and kept in
     * proportion, with one space between them.
     */
    public static CharSequence getRichTextHeadImage(Context context, Drawable drawable, String text) {
        if (drawable == null) {
            return text;
        }
        int height = (int) (16 * context.getResources().getDisplayMetrics().density);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int width = h > 0 ? w * height / h : height;
        drawable.setBounds(0, 0, width, height);
        SpannableString spannable = new SpannableString("  " + (text == null ? "" : text));
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
