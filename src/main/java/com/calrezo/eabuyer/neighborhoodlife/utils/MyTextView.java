package com.calrezo.eabuyer.neighborhoodlife.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * Text view that shows a text with every occurrence of a given part drawn in another colour
 * (the typed keyword inside a community name).
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecifiedTextsColor(String text, String specifiedTexts, int color) {
        if (text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(specifiedTexts)) {
            int start = text.indexOf(specifiedTexts);
            while (start >= 0) {
                int end = start + specifiedTexts.length();
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(specifiedTexts, end);
            }
        }
        setText(spannable);
    }
}
