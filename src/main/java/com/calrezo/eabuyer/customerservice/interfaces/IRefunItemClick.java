/*
 * Callback for picking a refund reason; it passes the reason's id and its text.
 */
package com.calrezo.eabuyer.customerservice.interfaces;

public interface IRefunItemClick {

    public void itemClick(String returnReasonId, String returnReason);

}
