/*
 * Supplies a FlowableTransformer that callers apply through compose to tie a Flowable's lifetime
 * to a view object. The view's type is checked again on every apply call.
 */
package com.ea.net.transformer;

import com.ea.net.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.annotations.NonNull;

import org.reactivestreams.Publisher;

/**
 * 将 Flowable 绑定到 view 的 LifecycleProvider 生命周期; view 未实现该接口时只打印提示
 */
public class LifecycleTransformer<T> implements  FlowableTransformer<T,T>{

    private Object view;

    public LifecycleTransformer(Object view ){
        this.view=view;
    }

    @Override
    public Publisher<T> apply(@NonNull Flowable<T> upstream) {
        if(view instanceof LifecycleProvider){
            // bindToLifecycle lets RxLifecycle end the stream at the matching lifecycle event, so
            // subscribers do not outlive the view.
            upstream=upstream.compose(((LifecycleProvider) view).bindToLifecycle());
        }else {
            LogUtils.i("请注意 【"+view+"】 对象没有实现 LifecycleProvider  接口  ,容易造成Rxjava 的内存泄漏 ");
        }
        // Without a provider, the upstream is returned as is, so the stream still runs but is
        // never ended automatically.
        return upstream;
    }
}
