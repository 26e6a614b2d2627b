/*
 * Maps a network error to a Chinese user message according to its subclass. getErrorMsg returns
 * the text, and showError shows the same text as a toast through MyToast.
 */
package com.calrezo.buyer.common.utils;

import android.content.Context;

import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.AuthFailureError;
import com.calrezo.buyer.common.volley.NetworkError;
import com.calrezo.buyer.common.volley.NoConnectionError;
import com.calrezo.buyer.common.volley.ParseError;
import com.calrezo.buyer.common.volley.ServerError;
import com.calrezo.buyer.common.volley.TimeoutError;
import com.calrezo.buyer.common.volley.VolleyError;

/**
 * desc  : 错误信息处理
 */
public class VolleyErrorUtil {
	
	/**
	 * 返回错误信息
	 */
	public static String getErrorMsg(VolleyError error){
		// Stays null when error is null or matches none of the listed types, for example a plain
		// VolleyError.
		String msg = null;
		if (error !=null){
			// The first matching instanceof wins, so a type that extends another listed type must
			// be tested before it.
			if (error instanceof NoConnectionError) {
				msg = "网络又开小差了...请重试";
			} else if (error instanceof TimeoutError) {
				msg = "服务器太忙,请等待...";
			} else if (error instanceof AuthFailureError) {
				msg = "HTTP验证错误,请重试";
			} else if (error instanceof NetworkError) {
				msg = "网络通信错误，请重试";
			} else if (error instanceof ParseError) {
				msg = "解析错误...请重试";
			} else if (error instanceof ServerError) {
				msg = "服务器走神了...请重试";
			}
		}
		return msg;
	}
	
	/**
	 * Does nothing for a null context, a null error or an unmatched type. The texts are copied
	 * from getErrorMsg, so editing one leaves the other unchanged.
	 */
	public static void showError(Context context,VolleyError error){
		if (error != null && context !=null){
			if (error instanceof NoConnectionError) {
				MyToast.show(context, "网络又开小差了...请重试");
			} else if (error instanceof TimeoutError) {
				MyToast.show(context, "服务器太忙,请等待...");
			} else if (error instanceof AuthFailureError) {
				MyToast.show(context, "HTTP验证错误,请重试");
			} else if (error instanceof NetworkError) {
				MyToast.show(context, "网络通信错误，请重试");
			} else if (error instanceof ParseError) {
				MyToast.show(context, "解析错误...请重试");
			} else if (error instanceof ServerError) {
				MyToast.show(context, "服务器走神了...请重试");
			}
		}
	}

}
