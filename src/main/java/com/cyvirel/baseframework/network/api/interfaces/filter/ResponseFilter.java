package com.cyvirel.baseframework.network.api.interfaces.filter;

import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.network.api.model.ResponseInfo;

/**
 * Looks at every reply before the caller does (e.g. to show the error a state stands for).
 * A filter that returns true stops the reply: the caller gets onFailure with getStopReason.
 */
public interface ResponseFilter {
    boolean onFilter(ResponseInfo responseInfo, RequestInfo requestInfo);

    int uniqueKey();

    String getStopReason();

    String getStopReasonKey();
}
