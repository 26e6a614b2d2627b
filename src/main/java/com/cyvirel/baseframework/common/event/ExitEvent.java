package com.cyvirel.baseframework.common.event;

/**
 * Posted on EventBus to close every open screen (each base activity finishes on it).
 */
public class ExitEvent {
}
