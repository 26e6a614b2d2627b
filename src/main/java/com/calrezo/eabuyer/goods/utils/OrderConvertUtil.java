/*
 * Maps sort labels to the numeric order codes, as strings. One form takes a sort label plus a
 * direction flag. The other takes one of the four display constants below, each of which carries a
 * fixed direction.
 */
package com.calrezo.eabuyer.goods.utils;

import android.text.TextUtils;

public class OrderConvertUtil {

    /**
     * Display labels accepted by the one-argument convertOrder; each maps to one fixed code.
     */
    public static final String SORT_BY_COMPREHENSIVE = "\u7efc\u5408\u6392\u5e8f";
    public static final String SORT_BY_PRICE = "\u4ef7\u683c\uff1a\u7531\u4f4e\u5230\u9ad8";
    public static final String SORT_BY_SALE = "\u9500\u91cf\uff1a\u7531\u591a\u5230\u5c11";
    public static final String SORT_BY_DISTANCE = "\u8ddd\u79bb\uff1a\u7531\u8fd1\u5230\u8fdc";

    /**
     * 转换排序类型：将排序类型和升序、降序对应转换成一个值，如排序是综合，升序降序无意义，该值转换为0
     *
     * @param order
     * @param orderASCOrDESC
     * @return 0:综合  1:价格，升序 2:价格，降序  5：销量，升序  6：销量，降序   7：距离，升序 8：距离，降序
     */
    public static String convertOrder(String order, String orderASCOrDESC) {
        // Stays empty when the label matches none of the four, or when a directed label comes with
        // a flag that is neither "0" nor "1".
        String orderStr = "";
        if (TextUtils.equals(order, "\u7efc\u5408")) {
            orderStr = "0";
        } else if (TextUtils.equals(order, "\u4ef7\u683c")) {
            // "0" picks the lower code of each pair (1, 5, 7) and "1" the higher (2, 6, 8); the
            // first label ignores the flag.
            if (TextUtils.equals(orderASCOrDESC, "0")) {
                orderStr = "1";
            } else if (TextUtils.equals(orderASCOrDESC, "1")) {
                orderStr = "2";
            }
        } else if (TextUtils.equals(order, "\u9500\u91cf")) {
            if (TextUtils.equals(orderASCOrDESC, "0")) {
                orderStr = "5";
            } else if (TextUtils.equals(orderASCOrDESC, "1")) {
                orderStr = "6";
            }
        } else if (TextUtils.equals(order, "\u8ddd\u79bb")) {
            if (TextUtils.equals(orderASCOrDESC, "0")) {
                orderStr = "7";
            } else if (TextUtils.equals(orderASCOrDESC, "1")) {
                orderStr = "8";
            }
        }
        return orderStr;
    }

    /**
     * Maps SORT_BY_COMPREHENSIVE to "0", SORT_BY_PRICE to "1", SORT_BY_SALE to "6" and
     * SORT_BY_DISTANCE to "7". The price and distance constants thus match the "0" flag's code and
     * the sale constant the "1" flag's code, and any other string gives "".
     */
    public static String convertOrder(String order) {
        String orderStr = "";
        if (TextUtils.equals(order, SORT_BY_COMPREHENSIVE)) {
            orderStr = "0";
        } else if (TextUtils.equals(order, SORT_BY_PRICE)) {
            orderStr = "1";
        } else if (TextUtils.equals(order, SORT_BY_SALE)) {
            orderStr = "6";
        } else if (TextUtils.equals(order, SORT_BY_DISTANCE)) {
            orderStr = "7";
        }
        return orderStr;
    }
}
