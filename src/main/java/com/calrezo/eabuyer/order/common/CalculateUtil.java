package com.calrezo.eabuyer.order.common;

import java.math.BigDecimal;

/**
 * Money helpers for the cart and order screens: parse the server's number strings and print
 * amounts with two decimals and no scientific notation.
 */
public class CalculateUtil {

    /**
     * Parses a number string; null, empty or malformed text counts as 0.
     */
    public static double getDouble(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses a whole-number string; null, empty or malformed text counts as 0.
     */
    /** The whole number in value (e.g. seconds left), 0 when empty or not a number. */
    public static long getLong(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return (long) getDouble(value);
        }
    }

    public static int getInt(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return (int) getDouble(value);
        }
    }

    /**
     * True when the amount rounds to 0.00.
     */
    public static boolean isZero(double value) {
        return Math.abs(value) < 0.005;
    }

    /**
     * The amount with two decimals, half up, never in scientific notation.
     */
    public static String getNoSci(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
