/*
 * Contract for issuing a request from a RequestInfo, with its collaborators passed in: a
 * connection builder, a request wrapper, a LoginHelper and a CheckerAction cache.
 */
package com.calrezo.eacommonframework.common.login.interfaces;

import android.util.LruCache;

import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.network.api.model.action.CheckerAction;
import com.calrezo.eacommonframework.common.login.LoginHelper;

public interface IRequestInfoParser {
    void doRequestWithRequestInfo(RequestInfo requestInfo, IConnectionBuilder connectionBuilder, IRequestWrapper outerRequestWrapper, LoginHelper loginHelper, LruCache<Object, CheckerAction> actionLruCache);
}
