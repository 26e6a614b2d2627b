package com.calrezo.eabuyer.collect.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers a subscriber with the default event bus once, and unregisters it.
 */
public class EventUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
