/*
 * Masks an ID number, keeping its first three and last four characters around eleven asterisks.
 */
package com.calrezo.eabuyer.common.utils;

/**
 * 身份证加密器
 *
 */
public class IDCardEncryptUtil {


	public static final String getLastFourIdCardNum(String idCardNum) {
		
		return idCardNum.substring(0, 3) + "***********" + idCardNum.substring(idCardNum.length()-4, idCardNum.length());
	}
	
	
}
