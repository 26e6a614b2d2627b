package com.calrezo.eabuyer.customerservice.interfaces;

/**
 * 退货退款流程Event
 */

public class IFinishViewEventBus
{
}
