/*
 * Int constants naming the three providers; @IntDef lets lint flag other values passed where
 * @PayType is expected.
 */
package com.cyvirel.epay.base;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@IntDef({PayType.ALIPAY, PayType.WXPAY, PayType.XLPAY})
public @interface PayType{
    int ALIPAY = 0;
    int WXPAY = 1;
    int XLPAY = 2;
}
