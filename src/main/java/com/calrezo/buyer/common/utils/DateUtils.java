package com.calrezo.buyer.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((c1.getTimeInMillis() - c2.getTimeInMillis()) / 86400000d);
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
