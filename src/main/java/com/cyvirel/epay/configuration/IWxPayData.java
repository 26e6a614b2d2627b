/*
 * Supplies the WeChat app id, the merchant id and the key used for signing.
 */
package com.cyvirel.epay.configuration;

public interface IWxPayData {

    String getWxAppId();
    String getMchId();
    String getAppKey();
}
