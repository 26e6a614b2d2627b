package com.calrezo.buyer.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/** Text checks and conversions. */
public class StringUtils {

    /** Lower-case hex MD5 of the UTF-8 bytes (passwords are sent this way). */
    public static String MD5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return s;
        }
    }

    /** 6 to 20 letters or digits. */
    public static boolean checkPwd(String pwd) {
        return pwd != null && Pattern.matches("[0-9a-zA-Z]{6,20}", pwd);
    }

    /** true if the text holds no special symbols (as the order note check in ShopExAdapter). */
    public static boolean checkSpecialSymbol(String str) {
        return str != null && Pattern.matches("[，,？?.。;；！!0-9a-zA-Z\\u4e00-\\u9fa5_-]*", str);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("1\\d{10}", mobile);
    }

    /** A server time "yyyyMMddHHmmss" in the given pattern; other text comes back as it was. */
    public static String getFormatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            in.setLenient(false);
            Date d = in.parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
        } catch (Exception e) {
            return time;
        }
    }

    /** 0 for empty or unparsable text. */
    public static int string2Int(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 0 for empty or unparsable text. */
    public static float string2Float(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }
}
