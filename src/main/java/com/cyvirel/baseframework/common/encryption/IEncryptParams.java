package com.cyvirel.baseframework.common.encryption;

import android.content.Context;

import java.util.Map;

/**
 * Signs the form fields of a request (header CMT) and gives the timestamp sent with it (header TM).
 */
public interface IEncryptParams {
    String encrypt(Context context, Map<String, String> params);

    String getTimestamp();
}
