/*
 * Applies a LifecycleTransformer built from the given view to the upstream Flowable, or returns
 * upstream unchanged when the view is null.
 */
package com.calrezo.eacommonframework.http.rx;

import com.ea.net.transformer.LifecycleTransformer;
import com.cyvirel.baseframework.mvp.interfaces.MvpCommonView;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.annotations.NonNull;

import org.reactivestreams.Publisher;

/**
 * <p>
 * 1、生命周期处理
 */
public class BuyerCommonTransformer<T> implements FlowableTransformer<T, T> {
    private MvpCommonView mvpCommonView;

    public BuyerCommonTransformer(MvpCommonView mvpCommonView) {
        this.mvpCommonView = mvpCommonView;
    }

    @Override
    public Publisher<T> apply(@NonNull Flowable<T> upstream) {
        // A null view means no lifecycle handling, so the stream is not tied to any screen.
        return mvpCommonView != null ? upstream.compose(new LifecycleTransformer<T>(mvpCommonView)) : upstream;
    }
}
