package com.ea.net.response;

import com.ea.net.exception.ServerException;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * Base subscriber of the Retrofit streams: requests everything on subscribe, and lets subclasses
 * turn a failure into a code and a message through {@link #onError(int, String)}.
 */
public abstract class EADefaultSubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            onError(((ServerException) e).getResponse().getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            onError(((HttpException) e).code(), e.getMessage());
        } else {
            onError(-10005, e == null ? "" : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onError(int code, String msg);
}
