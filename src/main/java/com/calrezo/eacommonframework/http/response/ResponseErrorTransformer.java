/*
 * RxJava transformer that lets only successful responses through. Each item is remembered, passed
 * on when isSuccess is true and otherwise turned into an error, which HttpResponseFunc then
 * handles through onErrorResumeNext.
 */
package com.calrezo.eacommonframework.http.response;

import com.ea.net.exception.EmptyException;
import com.ea.net.exception.ServerException;
import com.ea.net.response.HttpResponseFunc;
import com.ea.net.response.IResponse;
import com.ea.net.response.IResponseHandler;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class ResponseErrorTransformer<R extends IResponse> implements FlowableTransformer<R, R>, IResponseHandler {

    private IResponse response;

    @Override
    public Publisher<R> apply(@NonNull Flowable<R> upstream) {
        return upstream
                .map(new Function<R, R>() {
                    @Override
                    public R apply(@NonNull R tResponse) throws Exception {
                        response = tResponse;
                        if (null != tResponse && tResponse.isSuccess()) {
                            return tResponse;
                        }
                        // A null item becomes an EmptyException, and a non-null failed item
                        // becomes a ServerException carrying the response.
                        if (tResponse == null) {
                            throw new EmptyException("tResponse", 0);
                        }
                        throw new ServerException(tResponse);
                    }
                })
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Reports the success flag of the last item mapped by apply, so at least one item must have
     * passed through first.
     */
    @Override
    public boolean responseSuccess(@NonNull IResponse iResponse) {
        return response.isSuccess();
    }
}
