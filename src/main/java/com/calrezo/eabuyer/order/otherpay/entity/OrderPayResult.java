package com.calrezo.eabuyer.order.otherpay.entity;

/**
 *
 * 功能描述：订单云购支付结果
 *
 */

public enum OrderPayResult {

    /**
     * ERROR means an exception occurred and CANCEL means the user cancelled, so callers can treat
     * the two differently.
     */
    SUCCESS,
    ERROR, //发生异常
    CANCEL//用户取消支付
}
