/*
 * Holds no data; only its type reaches ContentActivity.onEvent, which finishes the activity.
 */
package com.calrezo.buyer.common.base;

public class ExitEvent {
	
}
