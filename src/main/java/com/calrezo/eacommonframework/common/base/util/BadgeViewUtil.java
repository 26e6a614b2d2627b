package com.calrezo.eacommonframework.common.base.util;

import android.text.TextUtils;

import com.calrezo.eacommonframework.view.BadgeView;

public class BadgeViewUtil {

    /**
     * Shows the count on the badge; an empty count or "0" hides it.
     */
    public static void showBadgeView(BadgeView badgeView, String count) {
        if (badgeView == null) {
            return;
        }
        if (TextUtils.isEmpty(count) || "0".equals(count.trim())) {
            badgeView.hide();
        } else {
            badgeView.setText(count);
            badgeView.show();
        }
    }
}
