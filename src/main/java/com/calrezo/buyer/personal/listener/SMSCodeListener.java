/*
 * Callback that receives one SMS code string per delivery.
 */
package com.calrezo.buyer.personal.listener;

public interface SMSCodeListener {

    void receiveCode(String smsCode);

}
