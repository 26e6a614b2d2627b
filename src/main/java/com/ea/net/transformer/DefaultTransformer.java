package com.ea.net.transformer;

import com.ea.net.response.IResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

/**
 * Runs the request on the io thread, delivers on the main thread and unwraps the content,
 * turning failures into the errors of {@link ErrorTransformer}.
 */
public class DefaultTransformer<T> implements FlowableTransformer<IResponse<T>, T> {

    @Override
    public Publisher<T> apply(Flowable<IResponse<T>> upstream) {
        return upstream.compose(new SchedulerTransformer<IResponse<T>>())
                .compose(new ErrorTransformer<T>());
    }
}
