/*
 * Holds the update data together with an optional completion callback; the one-argument
 * constructor leaves the callback null.
 */
package com.calrezo.eacommonframework.common.autoupdate;

public class UpdateStrategy {

    private UpdateBean updateBean;
    private ICallBackForAutoUpdate mICallBackForAutoUpdate;

    public UpdateStrategy(UpdateBean updateBean, ICallBackForAutoUpdate iCallBackForAutoUpdate) {
        this.updateBean = updateBean;
        this.mICallBackForAutoUpdate = iCallBackForAutoUpdate;
    }

    public UpdateStrategy(UpdateBean updateBean) {
        this(updateBean, null);
    }

}
