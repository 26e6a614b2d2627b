package com.calrezo.eabuyer.common.utils;

import android.os.CountDownTimer;

/**
 * Countdown used for the SMS resend buttons; callers supply onTick and onFinish.
 */
public abstract class EACountDownTimer extends CountDownTimer {

    public EACountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
