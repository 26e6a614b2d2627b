package com.calrezo.eabuyer.shop.shop_v220.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Limits a goods name to two lines, ending with an ellipsis when it is longer.
 */
public class TwoLineTextViewUtil {

    public static void twoLines(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
