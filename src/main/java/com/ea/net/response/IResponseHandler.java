package com.ea.net.response;

/**
 * Decides whether a reply counts as a success; transformers let callers widen it.
 */
public interface IResponseHandler {

    boolean responseSuccess(IResponse iResponse);
}
