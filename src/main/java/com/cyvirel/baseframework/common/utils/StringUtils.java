package com.cyvirel.baseframework.common.utils;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" if hashing fails.
     */
    public static String MD5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A password is 8 to 16 characters of digits and letters, with at least one of each.
     */
    public static boolean checkPwd(String pwd) {
        return pwd != null && Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$", pwd);
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }
}
