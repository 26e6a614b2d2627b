package com.calrezo.buyer.order.model;

/**
 * Outcome of a payment: succeeded, cancelled by the user, or failed.
 */
public enum OrderPayResult {
    SUCCESS,//支付成功
    CANCEL,//取消支付
    FAIL;//支付失败
}
