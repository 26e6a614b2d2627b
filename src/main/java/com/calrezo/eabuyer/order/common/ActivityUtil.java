/*
 * Narrows a Context to BaseCommonActivity and returns null for a null context or any other context
 * type, so callers must null-check the result.
 */
package com.calrezo.eabuyer.order.common;

import android.content.Context;

import com.calrezo.eacommonframework.common.base.BaseCommonActivity;

public class ActivityUtil {

    public static BaseCommonActivity getActivity(Context context) {
        BaseCommonActivity activity = null;
        if (context != null && context instanceof BaseCommonActivity) {
            activity = (BaseCommonActivity) context;
        }
        return activity;
    }
}
