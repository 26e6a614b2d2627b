/*
 * Bundles a push action result and a page router request with an error flag, as one value
 * describing how to forward. The no-argument constructor leaves both references null, so readers
 * must check which one, if any, was set.
 */
package com.calrezo.eacommonframework.common.externalimplementation.model;

import com.cyvirel.baseframework.router.model.PageRouterRequest;

public class ForwardBuilderResult {
    private ForPushActionResult forPushActionResult;

    private PageRouterRequest pageRouterRequestResult;

    /**
     * False by default; neither constructor sets it, so only setErrorCase changes it.
     */
    private boolean isErrorCase;

    public boolean isErrorCase() {
        return isErrorCase;
    }

    public void setErrorCase(boolean errorCase) {
        isErrorCase = errorCase;
    }

    public ForwardBuilderResult() {

    }

    public ForwardBuilderResult(ForPushActionResult forPushActionResult, PageRouterRequest pageRouterRequestResult) {
        this.forPushActionResult = forPushActionResult;
        this.pageRouterRequestResult = pageRouterRequestResult;
    }

    public ForPushActionResult getForPushActionResult() {
        return forPushActionResult;
    }

    public void setForPushActionResult(ForPushActionResult forPushActionResult) {
        this.forPushActionResult = forPushActionResult;
    }

    public PageRouterRequest getPageRouterRequestResult() {
        return pageRouterRequestResult;
    }

    public void setPageRouterRequestResult(PageRouterRequest pageRouterRequestResult) {
        this.pageRouterRequestResult = pageRouterRequestResult;
    }
}
