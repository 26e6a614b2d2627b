package com.calrezo.buyer.application;

import android.content.ComponentName;

import com.cyvirel.baseframework.uploadlog.component.UploadService;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's stand-in for BuyerApplication in tests (picked by its name): a device hands a bound
 * local service its binder; Robolectric hands null unless told, so the log upload service is bound
 * here first.
 */
public class TestBuyerApplication extends BuyerApplication {

    @Override
    public void onCreate() {
        UploadService service = Robolectric.setupService(UploadService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, UploadService.class), service.onBind(null));
        super.onCreate();
    }
}
