package com.cyvirel.baseframework.router.utils;

import com.cyvirel.baseframework.router.interfaces.ISubRouter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered sub-routers, by name.
 */
public enum RootComponentsCenter {
    INSTANCES;

    private final Map<String, ISubRouter> subRouters = new ConcurrentHashMap<>();

    /** Registers (or replaces) the sub-router under its name; null or unnamed ones are ignored. */
    public void onRegister(ISubRouter subRouter) {
        if (subRouter != null && subRouter.getSubRouterName() != null) {
            subRouters.put(subRouter.getSubRouterName(), subRouter);
        }
    }

    public ISubRouter getSubRouter(String name) {
        return name == null ? null : subRouters.get(name);
    }
}
