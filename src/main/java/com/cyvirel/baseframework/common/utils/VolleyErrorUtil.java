/*
 * Turns a failed request into a toast by checking the underlying Volley exception type, most
 * specific first; errors of any other type show nothing.
 */
package com.cyvirel.baseframework.common.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.network.api.volley.VolleyError;

/**
 * Toasts a readable text for a failed request, picked by the Volley error behind it.
 */
public class VolleyErrorUtil {

    public static void showError(Context context, VolleyError error) {
        if (error == null || context == null) {
            return;
        }
        // The cause is checked when there is one, otherwise the error object itself.
        Throwable origin = error.getCause() != null ? error.getCause() : error;
        // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested first to
        // get its own message.
        if (origin instanceof NoConnectionError) {
            MyToast.show(context, "网络又开小差了...请重试");
        } else if (origin instanceof TimeoutError) {
            MyToast.show(context, "服务器太忙,请等待...");
        } else if (origin instanceof AuthFailureError) {
            MyToast.show(context, "HTTP验证错误,请重试");
        } else if (origin instanceof NetworkError) {
            MyToast.show(context, "网络通信错误，请重试");
        } else if (origin instanceof ParseError) {
            MyToast.show(context, "解析错误...请重试");
        } else if (origin instanceof ServerError) {
            MyToast.show(context, "服务器走神了...请重试");
        }
    }
}
