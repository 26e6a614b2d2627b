/*
 * Stores the response header state as a decimal string for getStopReasonKey and always returns
 * false from onFilter, with a null stop reason.
 */
package com.calrezo.eacommonframework.common.http.filter;

import com.cyvirel.baseframework.network.api.interfaces.filter.ResponseFilter;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.network.api.model.ResponseInfo;
import com.calrezo.eacommonframework.common.http.Constants;

public class ScFilter implements ResponseFilter {
    private String reasonKey;


    @Override
    public boolean onFilter(ResponseInfo responseInfo, RequestInfo requestInfo) {
        HeaderModel headerModel = responseInfo.getHeaderModel();
        // Overwritten on every call, so the key always reflects the latest response handled.
        reasonKey = headerModel.getState()+"";
        String url = requestInfo.getUrl();
        return false;
    }

    @Override
    public String getStopReason() {
       return null;
    }

    @Override
    public String getStopReasonKey() {
        return reasonKey;
    }

    @Override
    public int uniqueKey() {
        return Constants.Filter.SC_FILTER;
    }
}
