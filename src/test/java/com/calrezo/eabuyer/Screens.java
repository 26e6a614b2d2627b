package com.calrezo.eabuyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The screens a test opens, ended when the test ends: a screen left open, or a load it started,
 * would otherwise run its frames and answers inside the next test's set-up, where no application exists.
 */
public final class Screens {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screens() {
    }

    /** Opens the screen as the system does (create, start, resume, first frame) and keeps it to end later. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return keep(Robolectric.buildActivity(type).setup());
    }

    /** Opens the screen with this intent, as open(type) does. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return keep(Robolectric.buildActivity(type, intent).setup());
    }

    /** Keeps a screen that the test opened in its own steps, to end it with the others. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
        OPEN.add(screen);
        return screen;
    }

    /**
     * Lets the loads that the kept screens started end, then ends the screens, the last opened first, and runs
     * what their ending posted (call it in @After). The dialogs still shown go before the screens, as a device
     * removes them with their screen, and other windows after them.
     */
    public static void closeAll() {
        settle();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.dismiss();
        }
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            if (!OPEN.get(i).get().isDestroyed()) OPEN.get(i).close();
        }
        OPEN.clear();
        // Windows left without their screen (popups): removed too, so no frame of theirs runs later.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            android.view.View root = windows.getRootView(name);
            if (root != null) windows.removeView(root, true);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the stand-in answers nothing and no task has come to the looper for half a
     * second (at most ten seconds), so late answers are handled in this test.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            boolean busy = !main.isIdle() || StubServer.busy() > 0;
            main.idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
