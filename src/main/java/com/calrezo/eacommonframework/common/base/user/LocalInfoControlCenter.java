package com.calrezo.eacommonframework.common.base.user;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * What the framework needs to know about this install: the application context, the server
 * environment (0 test, 1 dev, 2 prod, 3/4 pre, 5 test2, 6 perf), the session token held in memory
 * and the WeChat API. The application sets them at start.
 */
public enum LocalInfoControlCenter {
    INSTANCES;

    private Context context;
    private int env;
    private String token;
    private IWXAPI iwxapi;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    public void setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }

    /**
     * The installed version name, or "" when there is no context or the package is unknown.
     */
    public String getVersionName() {
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
