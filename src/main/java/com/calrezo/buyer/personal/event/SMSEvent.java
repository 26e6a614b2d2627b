package com.calrezo.buyer.personal.event;

import java.io.Serializable;

/** A verification code read from an incoming SMS. */
public class SMSEvent implements Serializable {

    private final String smsCode;

    public SMSEvent(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
