package com.cyvirel.baseframework.network.api.interfaces.builder;

/**
 * Decodes an encoded server payload (the payment information).
 */
public interface IEncryption {
    String onEncryption(String content);
}
