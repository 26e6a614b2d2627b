/*
 * Chainable front for registering external implementations. It forwards push-message forwarding
 * builders to the shared CommonImplControlCenter singleton, so every instance writes to the same
 * registry.
 */
package com.calrezo.eacommonframework.common.externalimplementation;

import com.calrezo.eacommonframework.common.externalimplementation.interfaces.ICommonImplCenterApi;
import com.calrezo.eacommonframework.common.externalimplementation.interfaces.ILocalInfoBuilder;
import com.calrezo.eacommonframework.common.externalimplementation.interfaces.IPushMsgForwardBuilder;

public class CommonImplCenterApi implements ICommonImplCenterApi {

    public CommonImplCenterApi() {
    }

    @Override
    public ICommonImplCenterApi pushMsgForwardBuilder(IPushMsgForwardBuilder pushMsgForwardBuilder) {
        // The singleton ignores a null builder or one whose alias is null or empty, yet this still
        // returns this for chaining.
        CommonImplControlCenter.INSTANCE.setPushMsgForwardBuilder(pushMsgForwardBuilder);
        return this;
    }

    @Override
    public ICommonImplCenterApi LocalInfoBuilder(ILocalInfoBuilder localInfoBuilder) {
        return null;
    }
}
