/*
 * Chainable registration interface: each method takes an implementation and returns an
 * ICommonImplCenterApi for further calls.
 */
package com.calrezo.eacommonframework.common.externalimplementation.interfaces;

public interface ICommonImplCenterApi {

    ICommonImplCenterApi pushMsgForwardBuilder(IPushMsgForwardBuilder pushMsgForwardBuilder);

    ICommonImplCenterApi LocalInfoBuilder(ILocalInfoBuilder localInfoBuilder);
}
