/*
 * Confirmation screen that leaves on its own: 1.5 seconds after creation it calls the presenter's
 * toPersonalFragment and then finishes. The toolbar back click is overridden with an empty body,
 * so it does nothing.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.presenter.BindSuccessPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;

@RequiresPresenter(BindSuccessPresenter.class)
public class BindSuccessActivity extends BaseCommonActivity<BindSuccessPresenter> {
    private Handler mHandler;
    private Runnable mRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created in onCreate on the main thread, so the posted runnable runs on
        // the UI thread.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                getPresenter().toPersonalFragment();
                finish();
            }
        };
        // Posted once, with a 1500 ms delay before the presenter call and finish.
        mHandler.postDelayed(mRunnable, 1500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_success;
    }

    /**
     * The empty override means the toolbar back button does nothing while the delay runs.
     */
    @Override
    protected void onLeftToolBarViewClick(View view) {

    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        ToolBarViewModel center = mToolBarBaseViewModel.getToolBarCenterViewModel();
        center.setContentResId(R.string.bind_success);
    }
}
