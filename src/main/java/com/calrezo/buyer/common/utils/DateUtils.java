package com.calrezo.buyer.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date parsing, formatting and labels. */
public class DateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** null when the text does not parse. */
    public static Date parseString(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Calendar days from date2 to date1 (date1 later gives a positive count). */
    public static int differentDays(Date date1, Date date2) {
        return com.calrezo.eabuyer.common.utils.DateUtils.differentDays(date1, date2);
    }

    /** "HH:mm" for today, "昨天 HH:mm" for yesterday, otherwise "yyyy-MM-dd HH:mm". */
    public static String getTimeLabel(long millis) {
        Date d = new Date(millis);
        int days = differentDays(new Date(), d);
        if (days == 0) {
            return format(d, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(d, "HH:mm");
        }
        return format(d, "yyyy-MM-dd HH:mm");
    }
}
