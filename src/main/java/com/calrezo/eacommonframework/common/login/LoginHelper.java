/*
 * Holds no state and delegates to the given IConnectionBuilder, which both builds the request from
 * the RequestModel and sends it on the supplied HttpConnection.
 */
package com.calrezo.eacommonframework.common.login;

import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.calrezo.eacommonframework.common.login.interfaces.IConnectionBuilder;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

public class LoginHelper {
    public void requestWithLogin(HttpConnection httpConnection, RequestModel requestModel, IConnectionBuilder connectionBuilder) {
        connectionBuilder.buildAndRequest(httpConnection, requestModel);
    }
}
