/*
 * Makes sure a RequestModel's CheckerAction ends with a LoginRequestInterceptor, creating a
 * CheckerAction if none exists. The model is changed in place and the same instance is returned.
 */
package com.calrezo.eacommonframework.common.login.model;

import com.cyvirel.baseframework.network.api.interfaces.interceptor.RequestInterceptor;
import com.cyvirel.baseframework.network.api.model.action.CheckerAction;
import com.cyvirel.baseframework.network.api.model.action.InterceptAction;
import com.calrezo.eacommonframework.common.http.interceptor.LoginRequestInterceptor;
import com.calrezo.eacommonframework.common.login.interfaces.IRequestWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestModelWrapper implements IRequestWrapper{
    @Override
    public RequestModel wrapRequestModel(RequestModel model) {
        CheckerAction checkerAction = model.getCheckerAction();
        // This branch assumes the existing CheckerAction has an InterceptAction whose custom
        // interceptor array is non-null; Arrays.asList on a null array throws.
        if (checkerAction!=null) {
            // Append the login interceptor to the existing interceptor chain
            InterceptAction interceptAction =  checkerAction.getInterceptAction();
            RequestInterceptor[] interceptors = interceptAction.getCustomInterceptors();
            // The list is copied into an ArrayList because the list from Arrays.asList is
            // fixed-size and add would throw.
            List<RequestInterceptor> interceptorList = new ArrayList<>(Arrays.asList(interceptors));
            // Each call adds one more interceptor, so [A] becomes [A, Login] and a second call
            // gives [A, Login, Login]. The new array is set on the existing InterceptAction, so
            // anything else holding this CheckerAction sees the longer chain.
            interceptorList.add(new LoginRequestInterceptor());
            RequestInterceptor[] requestInterceptors = interceptorList.toArray(new RequestInterceptor[interceptorList.size()]);
            interceptAction.setCustomInterceptors(requestInterceptors);
        }else{
            // With no CheckerAction, the chain holds only the login interceptor.
            InterceptAction mInterceptAction= new InterceptAction();
            mInterceptAction.setCustomInterceptors(new RequestInterceptor[]{new LoginRequestInterceptor()});
            checkerAction = new CheckerAction(mInterceptAction);
        }
        model.setCheckerAction(checkerAction);
        return model;
    }
}
