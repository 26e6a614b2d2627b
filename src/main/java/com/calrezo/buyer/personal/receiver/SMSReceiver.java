package com.calrezo.buyer.personal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.calrezo.buyer.personal.event.SMSEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * Reads incoming SMS (android.provider.Telephony.SMS_RECEIVED) and posts the first run of 4 to 6
 * digits in a message as an SMSEvent, for the code boxes of register and password reset.
 */
public class SMSReceiver extends BroadcastReceiver {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = extras.getString("format");
        for (Object pdu : pdus) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (sms == null || sms.getMessageBody() == null) {
                continue;
            }
            Matcher m = CODE.matcher(sms.getMessageBody());
            if (m.find()) {
                EventBus.getDefault().post(new SMSEvent(m.group(1)));
                return;
            }
        }
    }
}
