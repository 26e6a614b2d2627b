package com.calrezo.eacommonframework.http.rx;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 * The subscriber the screens give their requests: the content arrives in onNext, and failures
 * are turned into codes and shown (toast, dialog or login) by {@link BuyerDefaultSubscriber}
 * through the given view, or the current activity when the view is null.
 */
public class BuyerCommonSubscriber<T> extends BuyerDefaultSubscriber<T> {

    public BuyerCommonSubscriber(BuyerCommonView mvpCommonView) {
        this.mvpCommonView = mvpCommonView;
    }
}
