/*
 * Supplies the merchant number and package name placed on XlPay orders.
 */
package com.cyvirel.epay.configuration;

public interface IXlPayData {

    String getMerNo();

    String getPackageName();
}
