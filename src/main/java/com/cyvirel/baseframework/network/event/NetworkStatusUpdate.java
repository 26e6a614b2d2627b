package com.cyvirel.baseframework.network.event;

/**
 * Posted on EventBus when the connectivity changes.
 */
public class NetworkStatusUpdate {
    private final boolean isConnected;

    public NetworkStatusUpdate(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
