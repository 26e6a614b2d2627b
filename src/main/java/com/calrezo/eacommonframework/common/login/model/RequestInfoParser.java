/*
 * Converts a RequestInfo into a RequestModel and passes it to the login helper. A fresh
 * HttpConnection is built from the info's callback and HttpRequestModel. The RequestModel gets a
 * CheckerAction looked up in an LRU cache by the request tag. The request wrapper may then change
 * the model in place before LoginHelper receives the connection, the wrapped model and the
 * connection builder.
 */
package com.calrezo.eacommonframework.common.login.model;

import android.util.LruCache;

import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.network.api.model.action.CheckerAction;
import com.calrezo.eacommonframework.common.login.LoginHelper;
import com.calrezo.eacommonframework.common.login.interfaces.IConnectionBuilder;
import com.calrezo.eacommonframework.common.login.interfaces.IRequestInfoParser;
import com.calrezo.eacommonframework.common.login.interfaces.IRequestWrapper;

import java.util.Map;

public class RequestInfoParser implements IRequestInfoParser{
    /**
     * Repackages the RequestInfo as a RequestModel, lets the request wrapper shape it and hands it,
     * with a new connection, to LoginHelper.requestWithLogin, which decides how it is sent.
     */
    @Override
    public void doRequestWithRequestInfo(RequestInfo requestInfo, IConnectionBuilder connectionBuilder,
                                         IRequestWrapper requestWrapper,
                                         LoginHelper helper,
                                         LruCache<Object, CheckerAction> checkerActionLruCache) {
        HttpRequestModel httpRequestModel=requestInfo.getHttpRequestModel();
        HttpConnectionCallBack callback = requestInfo.getCallBack();
        // A new HttpConnection is created on every call, so no connection state carries over
        // between requests.
        HttpConnection httpConnection = new HttpConnection(callback, httpRequestModel);
        int requestCode = requestInfo.getRequestCode();
        int method = requestInfo.getMethod();
        String url = requestInfo.getUrl();
        Map<String, String> params = requestInfo.getParams();
        Constant.REQUEST_TYPE requestType = requestInfo.getRequestType();
        String contentType = requestInfo.getContentType();
        // Android's LruCache.get throws NullPointerException for a null key, so the request tag
        // must be non-null. On a miss the result can be null, which leaves the model without a
        // checker action until the wrapper supplies one.
        CheckerAction checkerAction = checkerActionLruCache.get(httpRequestModel.getRequestTag());
        RequestModel requestModel=new RequestModel(requestCode,method,url,params,requestType,contentType,
                checkerAction);
        // Wrapping happens before requestWithLogin, so the helper sees the wrapper's changes. With
        // RequestModelWrapper, that means a LoginRequestInterceptor at the end of the interceptor
        // chain.
        helper.requestWithLogin(httpConnection,requestWrapper.wrapRequestModel(requestModel),connectionBuilder);
    }
}
