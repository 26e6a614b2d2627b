/*
 * Masks a phone number for display, keeping only its first three and last four characters.
 */
package com.calrezo.eabuyer.paymentpassword.utils;

/**
 * 支付密码工具类
 */

public class PaymentUtils {

    /** 根据手机号码手机后4位显示短信接受手机号码 */
    public static final String getLastFourPhoneNum(String phoneNum) {
        // For example, "13812345678" gives "138****5678". Inputs shorter than four characters
        // throw StringIndexOutOfBoundsException.
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
    }

}
