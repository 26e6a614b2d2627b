package com.cyvirel.baseframework.uploadlog.network;

import com.cyvirel.baseframework.uploadlog.network.base.BaseResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * A successful reply becomes its data (empty when there is none); any other reply fails the
 * stream with the server's message.
 */
public class NetworkResultFunc1<T> implements Function<BaseResult<T>, Observable<T>> {
    @Override
    public Observable<T> apply(BaseResult<T> result) throws Exception {
        if (result == null || !result.isSuccess()) {
            throw new IllegalStateException(result == null ? "empty reply" : result.getState() + " " + result.getMsg());
        }
        return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
    }
}
