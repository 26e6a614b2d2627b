package com.calrezo.eabuyer.common.service;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.common.autoupdate.AutoUpdateManagerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job K1: the automatic update check asks the server with the app's version; a newer optional
 * version is offered in a dialog over the current screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateManagerServiceTest {

    private ServiceController<AutoUpdateManagerService> service;

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        StubSession.stop();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        StubSession.current(screen);
        // As the main screen starts it: the check state reset, then the service.
        AutoUpdateManagerUtil.INSTANCES.resetCheckUpdateProcess();
        service = Robolectric.buildService(AutoUpdateManagerService.class).create().startCommand(0, 1);
        StubSession.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), "新版本：修复若干问题");
        });
    }
}
