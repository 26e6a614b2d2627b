/*
 * Runs the launcher twice in one test to follow the start sequence. The first start must lead to
 * the guide screen with three pages. The second start, with nothing reset in between, must lead to
 * the main tab screen, which is then opened. The launch helper opens the launcher, advances the
 * main looper four seconds and returns the intent it started, failing the test if there is none.
 * The stub server is started once per class, and every screen is closed after each test.
 */
package com.calrezo.buyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.calrezo.eabuyer.Screens;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start job: launcher, the guide on a first start, the main tab screen later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("buyer.host", "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Each call opens a new launcher.
     */
    private Intent launch() {
        Activity launcher = Screens.open(MainActivity.class).get();
        shadowOf(launcher.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launcher opens a screen", next);
        return next;
    }

    @Test
    public void firstStartShowsTheGuideThenLaterStartsReachTheMainTabs() {
        Intent guide = launch();
        assertEquals(SplashActivity.class.getName(), guide.getComponent().getClassName());
        // Unlike the deep-link test, no preference is written here. Whatever sends the second
        // launch to the main tabs has to come from the first start.
        Activity splash = Screens.open(SplashActivity.class, guide).get();
        assertEquals(3, ((ViewPager) splash.findViewById(R.id.splash_pager)).getAdapter().getCount());

        Intent main = launch();
        assertEquals(com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class.getName(),
                main.getComponent().getClassName());
        Activity tabs = Screens.open(com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class, main).get();
        // This only checks that the main tab screen builds a window; its content is not asserted.
        assertNotNull(tabs.getWindow().getDecorView());
    }
}
