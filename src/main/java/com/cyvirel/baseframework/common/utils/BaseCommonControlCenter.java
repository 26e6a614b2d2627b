/*
 * Process-wide holder, as a single enum constant, for the ILocalInfoBuilder used for local
 * caching; it stays null until setBaseLocalInfoBuilder is called.
 */
package com.cyvirel.baseframework.common.utils;

import com.cyvirel.baseframework.common.interfaces.ILocalInfoBuilder;

/**
 * 整个公共库的控制中心
 */
public enum BaseCommonControlCenter {
    INSTANCES;
    /** 本地缓存管理类 **/
    private  ILocalInfoBuilder localInfoBuilder;

    public ILocalInfoBuilder getBaseLocalInfoBuilder() {
        return localInfoBuilder;
    }
    public void setBaseLocalInfoBuilder(ILocalInfoBuilder baseLocalInfoBuilder) {
        this.localInfoBuilder = baseLocalInfoBuilder;
    }
}
