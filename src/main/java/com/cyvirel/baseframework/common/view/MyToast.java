/*
 * Shows text messages through one shared Toast created lazily from the application context. Each
 * show inflates a fresh a_toast view, pads the text with a space on each side, and sets that view
 * and a duration on the same Toast before showing it; the resource-id overload resolves the string
 * and then delegates.
 */
package com.cyvirel.baseframework.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvirel.baseframework.R;

/** One reused Toast with the framework's toast layout; a new message replaces the shown one. */
public class MyToast {

    /**
     * Created on the first show with a non-null context and never cleared afterwards.
     */
    private static Toast toast;

    /**
     * Double-checked creation; the application context is preferred so the shared Toast does not
     * keep an activity.
     */
    private static Toast getInstance(Context context) {
        if (toast == null && context != null) {
            synchronized (Toast.class) {
                if (toast == null) {
                    toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return toast;
    }

    public static void show(Context context, String msg) {
        // Duration 0 is below 3000, so the toast is shown short.
        show(context, msg, 0);
    }

    /** duration in milliseconds: 3000 or more shows the toast long, less shows it short. */
    public static void show(Context context, String msg, int duration) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast toast = getInstance(context);
            View toastView = View.inflate(context.getApplicationContext() != null ? context.getApplicationContext() : context, R.layout.a_toast, null);
            TextView message = (TextView) toastView.findViewById(R.id.message);
            message.setText(" " + msg + " ");
            // For example, 3000 maps to LENGTH_LONG and 2999 to LENGTH_SHORT.
            toast.setDuration(duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }

    public static void show(Context context, int id) {
        if (context != null) {
            String msg = context.getString(id);
            if (!TextUtils.isEmpty(msg)) {
                show(context, msg);
            }
        }
    }
}
