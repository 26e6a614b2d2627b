/*
 * Enum singleton whose getNetWorkApi returns the shared NetWorkApiControlCenter.instance rather
 * than creating one.
 */
package com.cyvirel.baseframework.common.utils.network;

import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;

/**
 * Shortcut to the network layer.
 */
public enum NetWorkApiUntil {
    instance;

    public NetWorkApiControlCenter getNetWorkApi() {
        return NetWorkApiControlCenter.instance;
    }
}
