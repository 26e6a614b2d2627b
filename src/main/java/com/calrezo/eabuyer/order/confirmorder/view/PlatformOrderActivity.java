/*
 * Platform order screen that supplies only its layout and gets PlatformOrderPresenter through the
 * annotation; it sets nothing up itself.
 */
package com.calrezo.eabuyer.order.confirmorder.view;

import android.databinding.ViewDataBinding;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.confirmorder.presenter.PlatformOrderPresenter;
import com.calrezo.eabuyer.order.confirmorder.view.iview.IPlatformOrderView;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;

@RequiresPresenter(PlatformOrderPresenter.class)
public class PlatformOrderActivity extends BuyerCommonActivity<PlatformOrderPresenter> implements IPlatformOrderView {

    /**
     * Takes no action on the binding it receives.
     */
    @Override
    public void initView(ViewDataBinding binding) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_order;
    }
}
