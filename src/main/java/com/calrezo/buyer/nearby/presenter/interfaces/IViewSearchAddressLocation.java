/*
 * Receives the filtered list of search results, or a failure message that may be null.
 */
package com.calrezo.buyer.nearby.presenter.interfaces;

import com.calrezo.buyer.nearby.model.HistoryLocationModel;

import java.util.List;

public interface IViewSearchAddressLocation {
    void locationSuccess(List<HistoryLocationModel> model);

    void locationFail(String errorMsg);
}
