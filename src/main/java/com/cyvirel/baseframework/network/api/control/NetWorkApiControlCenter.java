/*
 * The enum's single constant is the process-wide holder. init should come before the first
 * getRequestQueueManager, because the manager keeps the context it was built with.
 */
package com.cyvirel.baseframework.network.api.control;

import android.content.Context;

import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;

/**
 * Entry point of the network layer: its configuration and its request queue.
 */
public enum NetWorkApiControlCenter {
    instance;

    private NetWorkApiBuilder netWorkApiBuilder = new NetWorkApiBuilder();
    private RequestQueueManager requestQueueManager;
    private Context context;

    /** Sets the application context the request queue runs on. */
    public void init(Context context) {
        // Only the application context is kept, so the singleton holds no activity; a null
        // argument throws here.
        this.context = context.getApplicationContext();
    }

    public NetWorkApiBuilder getNetWorkApiBuilder() {
        return netWorkApiBuilder;
    }

    public void setNetWorkApiBuilder(NetWorkApiBuilder netWorkApiBuilder) {
        this.netWorkApiBuilder = netWorkApiBuilder;
    }

    public synchronized RequestQueueManager getRequestQueueManager() {
        if (requestQueueManager == null) {
            // The method is synchronized, so concurrent first calls build one manager; without
            // init it falls back to AppInstanceUtils.INSTANCE.
            Context ctx = context != null ? context : AppInstanceUtils.INSTANCE;
            requestQueueManager = new RequestQueueManager(ctx);
        }
        return requestQueueManager;
    }
}
