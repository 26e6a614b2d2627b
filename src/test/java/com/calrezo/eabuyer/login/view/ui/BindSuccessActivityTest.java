/*
 * Registers the test instance on the default EventBus to count NotifyFinishEvent posts, opens the
 * bind-success page and advances the main looper by hand. At 1400 ms nothing has been posted and
 * the page is still open. After 100 ms more, at 1500 ms, exactly one event has been posted and the
 * page is finishing.
 */
package com.calrezo.eabuyer.login.view.ui;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.login.model.event.NotifyFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bind-success page closes the bind screens (NotifyFinishEvent) and itself after 1.5 s.
 */
@RunWith(RobolectricTestRunner.class)
public class BindSuccessActivityTest {

    private final List<NotifyFinishEvent> events = new ArrayList<>();

    /**
     * EventBus calls this for each NotifyFinishEvent posted; the list lets the test count them.
     */
    @Subscribe
    public void onEvent(NotifyFinishEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        Screens.closeAll();
        // Unregistering keeps this instance on the default EventBus from collecting events in
        // later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void closesTheBindScreensAfterTheSplash() {
        BindSuccessActivity activity = Screens.open(BindSuccessActivity.class).get();

        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertEquals(0, events.size());
        assertFalse(activity.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
    }
}
