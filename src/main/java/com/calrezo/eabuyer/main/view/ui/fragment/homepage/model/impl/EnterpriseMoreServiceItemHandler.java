/*
 * Handles a tap on an enterprise more-service item by opening its target page only once a user is
 * logged in. onHandle passes an empty Bundle and a listener to LoginCenter; when login finishes,
 * the listener uses the stored context to forward to the item's target condition through
 * PageForwardUtils.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.content.Context;
import android.os.Bundle;

import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IMoreServiceItemHandler;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;

public class EnterpriseMoreServiceItemHandler implements IMoreServiceItemHandler {
    private Context context;

    public EnterpriseMoreServiceItemHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onHandle(final TabIndexAdvertViewModel tabIndexAdvertViewModel) {
        LoginCenter.INSTANCE.forwardWithLogin(context, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                // The view model parameter is final so that the anonymous listener can still read
                // it when login completes later.
                PageForwardUtils.INSTANCES.forward(context, tabIndexAdvertViewModel.getTargetConditon());
            }
        });

    }
}
