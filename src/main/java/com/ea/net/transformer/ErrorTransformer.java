/*
 * Maps each IResponse to its content with checks in a fixed order: a null reply, then
 * responseSuccess, then null content. Errors thrown there, and errors from upstream, go through
 * HttpResponseFunc, which logs them and emits them unchanged. responseSuccess defers to the
 * reply's isSuccess, so a subclass can override it to accept more replies.
 */
package com.ea.net.transformer;

import com.ea.net.exception.EmptyException;
import com.ea.net.exception.ServerException;
import com.ea.net.response.HttpResponseFunc;
import com.ea.net.response.IResponse;
import com.ea.net.response.IResponseHandler;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Unwraps the content of each reply that {@link #responseSuccess} accepts; a missing reply or
 * content becomes an {@link EmptyException}, any other reply a {@link ServerException}.
 */
public class ErrorTransformer<T> implements FlowableTransformer<IResponse<T>, T>, IResponseHandler {

    @Override
    public Publisher<T> apply(Flowable<IResponse<T>> upstream) {
        return upstream.map(new Function<IResponse<T>, T>() {
            @Override
            public T apply(IResponse<T> tResponse) throws Exception {
                if (tResponse == null) {
                    // Code 0 because there is no reply to read a code from.
                    throw new EmptyException("tResponse", 0);
                }
                // Checked before the content, so a failed reply becomes a ServerException even
                // when it has content.
                if (!responseSuccess(tResponse)) {
                    throw new ServerException(tResponse);
                }
                // An accepted reply whose content is null still fails, carrying the reply's own
                // code.
                if (tResponse.getContent() == null) {
                    throw new EmptyException("content", tResponse.getCode());
                }
                return tResponse.getContent();
            }
        }).onErrorResumeNext(new HttpResponseFunc<T>());
    }

    @Override
    public boolean responseSuccess(IResponse iResponse) {
        return iResponse.isSuccess();
    }
}
