/*
 * Receives the outcome of a payment; error text may be null or empty.
 */
package com.cyvirel.epay.base;

import android.support.annotation.Nullable;

public interface IPayCallback {

    void onPaySuccess();
    void onPayError(@Nullable String errInfo);
    void onPayCancel();
}
