/*
 * Supplies the Alipay app id and the two private signing keys.
 */
package com.cyvirel.epay.configuration;

public interface IAliPayData {

    String getAliAppId();
    String getRsaPrivate();
    String getRsa2Private();
}
