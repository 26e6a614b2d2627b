package com.cyvirel.baseframework.router.model;

/**
 * One routable component and every alias it is registered under.
 */
public class ComponentsInfo<T> {
    private T components;
    private String[] keys;

    public ComponentsInfo(T components, String[] keys) {
        this.components = components;
        this.keys = keys;
    }

    public T getComponents() {
        return components;
    }

    public String[] getKeys() {
        return keys;
    }
}
