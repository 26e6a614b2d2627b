package com.cyvirel.baseframework.router.interfaces;

import com.cyvirel.baseframework.router.model.ComponentsInfo;

import java.util.Map;

/**
 * A named table of pages (alias to component) with the way to open them. Requests whose scheme
 * equals the name are routed through it once it is activated.
 */
public interface ISubRouter<T> {
    void setSubRouterName(String subRouterName);

    String getSubRouterName();

    boolean isActivated();

    void setActivated(boolean isActivated);

    Map<String, ComponentsInfo<T>> getComponentsInfoMaps();

    IComponentJumping getComponentJumping();
}
