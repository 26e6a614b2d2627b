/*
 * An event class with no fields; only its type carries meaning.
 */
package com.calrezo.eabuyer.goodsdetail.model.event;

public class SCDialogDismissEvent {
}
