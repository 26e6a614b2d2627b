/*
 * HttpConnection reads only its InterceptAction; a null CheckerAction or InterceptAction leaves
 * just the default interceptors.
 */
package com.cyvirel.baseframework.network.api.model.action;

/**
 * The checks chosen for one request.
 */
public class CheckerAction {
    private InterceptAction interceptAction;

    public CheckerAction(InterceptAction interceptAction) {
        this.interceptAction = interceptAction;
    }

    public InterceptAction getInterceptAction() {
        return interceptAction;
    }
}
