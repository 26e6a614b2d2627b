/*
 * Empty marker event posted on EventBus once the sub-router is registered.
 */
package com.calrezo.eacommonframework.router;

public class RouterReadyEvent {
}
