/*
 * Posts a NotifyFinishEvent on the default EventBus when toPersonalFragment is called; it keeps no
 * state and does no navigation itself.
 */
package com.calrezo.eabuyer.login.presenter;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.login.model.event.NotifyFinishEvent;

import org.greenrobot.eventbus.EventBus;

public class BindSuccessPresenter extends Presenter {

    public void toPersonalFragment() {
        EventBus.getDefault().post(new NotifyFinishEvent());
    }
}
