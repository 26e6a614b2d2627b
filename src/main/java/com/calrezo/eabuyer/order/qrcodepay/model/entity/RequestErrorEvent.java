package com.calrezo.eabuyer.order.qrcodepay.model.entity;

/**
 * Posted when a payment-code request fails; type 2 is the poll, 3 the pay request.
 */
public class RequestErrorEvent {

    public int type;

    public RequestErrorEvent(int type) {
        this.type = type;
    }
}
