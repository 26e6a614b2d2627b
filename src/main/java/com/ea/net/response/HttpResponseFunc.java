package com.ea.net.response;

import com.ea.net.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Resumes a failed stream with the same error, after logging it, so that the subscriber sees
 * the original type (ServerException, EmptyException, HttpException, ...) and maps it to a code.
 */
public class HttpResponseFunc<T> implements Function<Throwable, Publisher<T>> {

    @Override
    public Publisher<T> apply(Throwable throwable) throws Exception {
        LogUtils.e(throwable);
        return Flowable.error(throwable);
    }
}
