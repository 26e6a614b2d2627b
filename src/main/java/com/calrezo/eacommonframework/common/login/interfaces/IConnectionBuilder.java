/*
 * Prepares a request from a RequestModel and sends it on the given HttpConnection; LoginHelper
 * calls it.
 */
package com.calrezo.eacommonframework.common.login.interfaces;

import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

public interface IConnectionBuilder {
    void buildAndRequest(HttpConnection httpConnection, RequestModel requestModel);
}
