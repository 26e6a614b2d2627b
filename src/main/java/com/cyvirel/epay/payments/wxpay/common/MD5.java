/*
 * Runs the whole buffer through java.security's MD5 and writes each digest byte as two hex
 * characters, high nibble first, so the 16-byte digest becomes 32 characters.
 */
package com.cyvirel.epay.payments.wxpay.common;

import java.security.MessageDigest;

/** MD5 digest as 32 lower-case hex digits. */
public final class MD5 {

    private MD5() {
    }

    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(buffer);
            byte[] digest = md.digest();
            char[] out = new char[digest.length * 2];
            int k = 0;
            for (byte b : digest) {
                // The byte is sign-extended to an int before the shift, so the 0xf mask is needed:
                // byte 0xA5 (-91) gives indices 10 and 5, that is "a5".
                out[k++] = hexDigits[(b >>> 4) & 0xf];
                out[k++] = hexDigits[b & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            // Any exception, including one from a null buffer, gives null instead of a digest.
            return null;
        }
    }
}
