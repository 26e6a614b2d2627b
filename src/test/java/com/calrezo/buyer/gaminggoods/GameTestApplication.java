package com.calrezo.buyer.gaminggoods;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.calrezo.buyer.application.BuyerApplication;
import com.cyvirel.baseframework.uploadlog.component.UploadService;

import org.robolectric.Robolectric;

/** The app's own application, with the log-upload service answering its bind as a device would. */
public class GameTestApplication extends BuyerApplication {
    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, UploadService.class),
                Robolectric.buildService(UploadService.class).create().get().onBind(new Intent()));
        super.onCreate();
    }
}
