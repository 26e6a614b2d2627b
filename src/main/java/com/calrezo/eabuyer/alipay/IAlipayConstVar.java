/*
 * Exposes merchant payment credentials whose values come from native methods in the "pay" library,
 * which the static block loads before any accessor can run.
 */
package com.calrezo.eabuyer.alipay;

public class IAlipayConstVar {
	static{
		System.loadLibrary("pay");
	} 
	/**
	 * 商户PID
	 */
	public static native String getPartner();

	/**
	 * 商户收款账号
	 */
	public static native String getSeller();

	/**
	 * 商户私钥
	 */
	public static native String getRsaPrivate();

	/**
	 * 支付宝公钥
	 */
	public static native String getRsaPublic();
}
