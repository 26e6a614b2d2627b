package com.calrezo.eacommonframework.common.base.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on prices, so that sums such as 0.1 + 0.2 come out as 0.3.
 */
public class ArithUtil {

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
