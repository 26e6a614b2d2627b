/*
 * Shows or dismisses a NetProgressBar only when its state needs changing, so null bars and
 * repeated calls do nothing.
 */
package com.calrezo.eabuyer.common.utils;

import com.calrezo.eacommonframework.view.NetProgressBar;

public class NetProgressUtil {

	public static void show(NetProgressBar netProgressBar) {
		if (netProgressBar != null && !netProgressBar.isShowing()) {
			netProgressBar.show();
		}
	}
	
	public static void dismiss(NetProgressBar netProgressBar) {
		if (netProgressBar != null && netProgressBar.isShowing()) {
			netProgressBar.dismiss();
		}
	}
}
