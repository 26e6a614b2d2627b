package com.calrezo.buyer.application;

import android.content.ComponentName;

import com.calrezo.eabuyer.order.pay.view.WebPayCenter;
import com.cyvirel.baseframework.uploadlog.component.UploadService;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's stand-in for BuyerApplication in tests (picked by its name): a device hands a bound
 * local service its binder; Robolectric hands null unless told, so the log upload service is bound
 * here first. The tests share one process, so the pay centre the previous test's application
 * registered on the process-wide EventBus is unregistered before this one registers it.
 */
public class TestBuyerApplication extends BuyerApplication {

    @Override
    public void onCreate() {
        UploadService service = Robolectric.setupService(UploadService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, UploadService.class), service.onBind(null));
        if (EventBus.getDefault().isRegistered(WebPayCenter.getInstance())) {
            WebPayCenter.getInstance().onDestory();
        }
        super.onCreate();
    }
}
