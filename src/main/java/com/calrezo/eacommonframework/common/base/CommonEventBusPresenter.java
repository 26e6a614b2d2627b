/*
 * Presenter that keeps its attached view and is subscribed to the default EventBus only while a
 * view is attached. It registers in onAttachView and unregisters in onDetachView, so subclass
 * @Subscribe methods fire only between the two.
 */
package com.calrezo.eacommonframework.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.cyvirel.baseframework.mvp.presenter.Presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter里可以使用EventBus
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
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        EventBus.getDefault().unregister(this);
        mView = null;
    }

}
