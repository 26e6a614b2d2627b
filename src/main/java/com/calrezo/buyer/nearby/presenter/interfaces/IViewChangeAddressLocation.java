/*
 * Receives one resolved location, or a failure message that may be null.
 */
package com.calrezo.buyer.nearby.presenter.interfaces;

import com.calrezo.buyer.nearby.model.HistoryLocationModel;

public interface IViewChangeAddressLocation {
    void locationSuccess(HistoryLocationModel model);

    void locationFail(String errorMsg);
}
