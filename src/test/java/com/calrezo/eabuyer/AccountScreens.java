package com.calrezo.eabuyer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the account screens (login, registration, profile, addresses): what the user
 * reads in the framework's toast and in the dialogs drawn over a screen, and the screen opened next.
 */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** The framework toast shows its message in its own layout ("" before any toast). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return "";
        TextView message = (TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.cyvirel.baseframework.R.id.message);
        return message.getText().toString().trim();
    }

    /** A view of a dialog drawn over the screen (the common dialogs sit in its decor view). */
    public static View overlay(Activity activity, int id) throws Exception {
        StubSession.waitFor(() -> activity.getWindow().getDecorView().findViewById(id) != null);
        return activity.getWindow().getDecorView().findViewById(id);
    }

    /** The text of the one-button dialog over the screen. */
    public static String dialogText(Activity activity) throws Exception {
        return ((TextView) overlay(activity, R.id.content)).getText().toString();
    }

    /** The screen started next, by the activity itself or through the router. */
    public static Intent nextStarted(Activity activity) throws Exception {
        StubSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity() != null
                ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the view showing this text where the user sees it inside root (e.g. the 确定 of a picker sheet). */
    public static boolean clickText(View root, String text) {
        TextView shown = Views.withText(root, text);
        return shown != null && ShadowView.clickOn(shown);
    }

    /** True when no screen has been started. */
    public static boolean nothingStarted(Activity activity) {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && shadowOf(activity).peekNextStartedActivity() == null;
    }
}
