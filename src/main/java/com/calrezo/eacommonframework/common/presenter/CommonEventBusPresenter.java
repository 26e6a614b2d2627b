/*
 * Presenter base that subscribes itself to the default EventBus while a view is attached and keeps
 * that view in mView for subclasses. Each attach registers and each detach unregisters, so the two
 * must stay paired.
 */
package com.calrezo.eacommonframework.common.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.cyvirel.baseframework.mvp.presenter.Presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * @action eventBus公用
 */

public class CommonEventBusPresenter<V extends MvpView> extends Presenter<V> {
    protected V mView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(V view) {
        super.onAttachView(view);
        mView = view;
        // Greenrobot EventBus throws if the subscribing class declares no @Subscribe methods, so
        // subclasses need at least one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
        mView=null;
    }
}
