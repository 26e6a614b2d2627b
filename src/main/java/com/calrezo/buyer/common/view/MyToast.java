package com.calrezo.buyer.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrezo.buyer.R;

public class MyToast {
	/**
	 * One Toast is reused, so a new message replaces the shown one. It keeps the application
	 * Context of the first non-null Context it was built with.
	 */
	private static Toast toast;

	/**
	 * Returns null only while no toast exists and context is null; show() always passes a non-null
	 * context.
	 */
	private static Toast getInstance(Context context) {
		if (toast == null && context != null) {
			synchronized (Toast.class) {
				if (toast == null) {
					toast = new Toast(context.getApplicationContext());
				}
			}
		}
		return toast;
	}

	public static void show(Context context, String msg) {
		if (context != null && !TextUtils.isEmpty(msg)) {
			Toast toast = getInstance(context);
			View toastView = View.inflate(context.getApplicationContext(), R.layout.a_toast, null);
			TextView message = (TextView) toastView.findViewById(R.id.message);
			message.setText(" " + msg + " ");
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toastView);
			toast.show();
		}
	}

	/**
	 * id is a string resource; an empty string shows nothing.
	 */
	public static void show(Context context, int id) {
		if (context != null) {
			String msg = context.getString(id);
			if (!TextUtils.isEmpty(msg)) {
				show(context, msg);
			}
		}
	}

}
