/*
 * Sends a request by passing a RequestModel's request code, method, URL, params, protocol and
 * checker action, in that order, to HttpConnection.request.
 */
package com.calrezo.eacommonframework.common.login.model;

import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.calrezo.eacommonframework.common.login.interfaces.IConnectionBuilder;

public class ConnectionBuilder implements IConnectionBuilder{
    @Override
    public void buildAndRequest(HttpConnection connection, RequestModel model) {
        connection.request(model.getRequestCode(),model.getMethod(),
                model.getUrl(),model.getParams(),model.getProtocol(),model.getCheckerAction());
    }
}
