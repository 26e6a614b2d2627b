/*
 * IEncryption implementation whose onEncryption passes the content to DES.decrypt and returns the
 * trimmed result, or null when decryption throws.
 */
package com.calrezo.eabuyer.common.encrypt;

import com.cyvirel.baseframework.network.api.interfaces.builder.IEncryption;

public class DESEncryption implements IEncryption {
    @Override
    public String onEncryption(String content) {
        DES mDES = new DES();
        String decryptData = null;
        try {
            decryptData = mDES.decrypt(content).trim();
        } catch (Exception e) {

        }
        return decryptData;
    }
}
