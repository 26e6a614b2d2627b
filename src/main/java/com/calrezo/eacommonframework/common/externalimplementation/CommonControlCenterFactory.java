/*
 * Non-instantiable factory that returns a new CommonImplCenterApi on each call, used for
 * registering implementations through chained calls.
 */
package com.calrezo.eacommonframework.common.externalimplementation;

import com.calrezo.eacommonframework.common.externalimplementation.interfaces.ICommonImplCenterApi;

public class CommonControlCenterFactory {
    private CommonControlCenterFactory() {
    }

    public static ICommonImplCenterApi createControlCenter() {
        return new CommonImplCenterApi();
    }
}
