package com.calrezo.eacommonframework.http;

import android.content.Context;

import com.cyvirel.baseframework.common.encryption.IEncryptParams;

import java.util.Map;

/**
 * Supplies the CMT signature and TM timestamp headers. How CMT is computed is not in this code:
 * it rests on keys loaded from a native library that is not part of the tree, so no signature is
 * made here and CMT goes out empty. TM is the current time in milliseconds.
 */
public class EncryptParamsImpl implements IEncryptParams {

    @Override
    public String encrypt(Context context, Map<String, String> params) {
        return "";
    }

    @Override
    public String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
