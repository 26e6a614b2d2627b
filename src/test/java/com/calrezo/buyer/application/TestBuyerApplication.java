package com.calrezo.buyer.application;

import android.content.ComponentName;

import com.cyvirel.baseframework.uploadlog.component.UploadService;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's stand-in for BuyerApplication in tests (picked by its name): a device hands a bound
 * local service its binder; Robolectric hands null unless told, so the log upload service is bound
 * here first. The tests share one process, so each application starts on a fresh process-wide
 * EventBus, as a new process would (screens and the pay centre of earlier tests stay subscribed
 * to the old one and would answer this test's events), and the app's crash handler, which ends
 * the process, is taken off again so that a stray thread of one test cannot end the whole run.
 * A device gives the process its own pid, whose /proc entry the crash report reads; Robolectric
 * gives 0, so the process gets the JVM's pid.
 */
public class TestBuyerApplication extends BuyerApplication {

    @Override
    public void onCreate() {
        UploadService service = Robolectric.setupService(UploadService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, UploadService.class), service.onBind(null));
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        Thread.UncaughtExceptionHandler runner = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(runner);
    }
}
