/*
 * Robolectric test of logout from the settings screen. The test instance registers on the default
 * EventBus to collect LogoutEvent posts, logs a user in, opens the activity and calls doLogout
 * directly rather than through the dialog.
 */
package com.calrezo.eabuyer.person.view.ui;


import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Logging out in the settings drops the user and tells the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Collects every LogoutEvent delivered while the instance is registered; JUnit builds a new
     * instance per test, so the list starts empty each time.
     */
    private final List<LogoutEvent> logouts = new ArrayList<>();

    @Subscribe
    public void onEvent(LogoutEvent event) {
        logouts.add(event);
    }

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000012", "e14fcd72fc01736928c70c08a0328de5");
        // Registered after the login in setup, and unregistered in tearDown before the session
        // stops, so this instance receives no events once its test has ended.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        EventBus.getDefault().unregister(this);
        StubSession.stop();
    }

    @Test
    public void logsOut() {
        SettingActivity activity = Screens.open(SettingActivity.class).get();
        StubSession.current(activity);

        // What the confirm button of the "log out?" dialog runs.
        activity.doLogout();
        assertNull(LoginCenter.INSTANCE.getUser());
        // Exactly one event must have arrived, read with no wait after doLogout returns.
        assertEquals(1, logouts.size());
    }
}
