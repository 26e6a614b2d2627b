/*
 * XORs each byte of the string's default-charset encoding with key's low byte, then decodes the
 * result.
 */
package com.cyvirel.epay.utils;

public class EncryptUtil {
    public static String encode(String value, int key) {
        byte[] content = value.getBytes();
        for (int i = 0; i < content.length; i++) {
            content[i] ^= key;
        }
        return new String(content);
    }
}
