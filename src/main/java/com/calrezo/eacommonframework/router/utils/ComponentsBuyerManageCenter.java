/*
 * Holds one process-wide ActivityInfo sub-router slot; setSubRouter replaces whatever was stored,
 * and getSubRouter returns null until something is set.
 */
package com.calrezo.eacommonframework.router.utils;

import android.content.pm.ActivityInfo;

import com.cyvirel.baseframework.router.interfaces.ISubRouter;

public enum ComponentsBuyerManageCenter {

    INSTANCE;

    private ISubRouter<ActivityInfo> subRouter = null;

    public ISubRouter<ActivityInfo> getSubRouter() {
        return subRouter;
    }

    public void setSubRouter(ISubRouter<ActivityInfo> subRouter) {
        this.subRouter = subRouter;
    }

}
