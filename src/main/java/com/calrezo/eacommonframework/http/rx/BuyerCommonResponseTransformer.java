/*
 * Wraps a Flowable of IResponse values in one chain: SchedulerTransformer sets the threads, then
 * ResponseErrorTransformer handles response errors. When the view passed in is also a
 * LifecycleProvider, bindToLifecycle then ties the stream to that view's lifecycle.
 */
package com.calrezo.eacommonframework.http.rx;

import com.ea.net.response.IResponse;
import com.ea.net.transformer.SchedulerTransformer;
import com.cyvirel.baseframework.mvp.interfaces.MvpCommonView;
import com.calrezo.eacommonframework.http.response.ResponseErrorTransformer;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.annotations.NonNull;

import org.reactivestreams.Publisher;

/**
 * <p>
 * 1、设置线程
 * 2、解析response，完成错误的统一处理
 *
 * @param <T>
 */
public class BuyerCommonResponseTransformer<T extends IResponse> implements FlowableTransformer<T, T> {
    /**
     * Checked only with instanceof, so a null view, or one that is not a LifecycleProvider, skips
     * the lifecycle binding.
     */
    private MvpCommonView mvpCommonView;

    public BuyerCommonResponseTransformer(MvpCommonView mvpCommonView) {
        this.mvpCommonView = mvpCommonView;
    }

    @Override
    public Publisher<T> apply(@NonNull Flowable<T> upstream) {
        // Binding comes last, so the lifecycle can cut off errors from the earlier steps as well.
        return (mvpCommonView instanceof LifecycleProvider) ?
                upstream.compose(new SchedulerTransformer<T>())
                        .compose(new ResponseErrorTransformer<T>())
                        .compose(((LifecycleProvider) mvpCommonView).bindToLifecycle()) :
                upstream.compose(new SchedulerTransformer<T>()).compose(new ResponseErrorTransformer<T>());
    }
}
