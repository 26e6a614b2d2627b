// Stand-in for the Tencent X5 (TBS) SDK's CookieSyncManager, which no registry serves. It hands on
// to the platform's android.webkit.CookieSyncManager.
package com.tencent.smtt.sdk;

import android.content.Context;

@SuppressWarnings("deprecation")
public class CookieSyncManager {
    private static CookieSyncManager sInstance;

    private final android.webkit.CookieSyncManager mManager;

    private CookieSyncManager(android.webkit.CookieSyncManager manager) {
        mManager = manager;
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager(android.webkit.CookieSyncManager.createInstance(context));
        }
        return sInstance;
    }

    /** As on the platform, createInstance must have run first. */
    public static synchronized CookieSyncManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return sInstance;
    }

    public void sync() {
        mManager.sync();
    }

    public void startSync() {
        mManager.startSync();
    }
}
