/*
 * Holds one sub-router's state: a name, an activation flag that starts false, and a map from route
 * keys to component entries.
 */
package com.calrezo.eacommonframework.router.common;

import com.cyvirel.baseframework.router.interfaces.IComponentJumping;
import com.cyvirel.baseframework.router.interfaces.ISubRouter;
import com.cyvirel.baseframework.router.model.ComponentsInfo;
import com.calrezo.eacommonframework.router.impl.ImplComponentJumping;

import java.util.HashMap;
import java.util.Map;

public class BuyerSubRouter implements ISubRouter {

    private Map<String, ComponentsInfo> componentsInfoMap = new HashMap<>();
    private boolean isActivated;

    //子路由名称，默认为类名，当然可以自定义。
    private String subRouterName;

    public BuyerSubRouter() {
        // getClass() returns the runtime class, so a subclass gets its own class name by default.
        this.subRouterName = this.getClass().getName();//默认为类名
    }

    public BuyerSubRouter(String subRouterName) {
        this.subRouterName = subRouterName;
    }

    @Override
    public void setSubRouterName(String subRouterName) {
        this.subRouterName = subRouterName;
    }

    @Override
    public String getSubRouterName() {
        return subRouterName;
    }

    @Override
    public boolean isActivated() {
        return isActivated;
    }

    @Override
    public void setActivated(boolean isActivated) {
        this.isActivated = isActivated;
    }

    @Override
    public Map<String, ComponentsInfo> getComponentsInfoMaps() {
        // Returns the live map rather than a copy, so callers that put entries change this router
        // directly.
        return componentsInfoMap;
    }

    @Override
    public IComponentJumping getComponentJumping() {
        // Builds a new ImplComponentJumping on every call; that class has no fields to keep state.
        return new ImplComponentJumping();
    }
}
