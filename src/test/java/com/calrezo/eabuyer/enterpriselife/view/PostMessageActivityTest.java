/*
 * Fills the post form's title and content, runs the toolbar's publish, waits for the screen to
 * finish, and checks that the started page's extras carry a noticeid.
 */
package com.calrezo.eabuyer.enterpriselife.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post with title and text is published and the screen hands over to the new post's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        // Unlike the enterprise tests, no receiver address is saved; only login is needed here.
        StubSession.logIn("13800000022", "e14fcd72fc01736928c70c08a0328de5");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void publishesAPost() throws Exception {
        final PostMessageActivity activity = Screens.open(PostMessageActivity.class).get();
        StubSession.current(activity);
        ((EditText) activity.findViewById(R.id.et_post_title)).setText("周末聚餐");
        ((EditText) activity.findViewById(R.id.et_post_content)).setText("本周六中午在食堂二楼聚餐，欢迎报名。");

        // What the toolbar's "publish" runs.
        activity.onRightToolBarViewClick(new View(activity));
        // The screen finishes after publishing, so the started intent is read only once that is
        // true.
        StubSession.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Bundle's text shows each extra as key=value, so "noticeid=" proves a noticeid extra was
        // passed. The intent itself is the failure message.
        assertTrue(String.valueOf(next), next != null && String.valueOf(next.getExtras()).contains("noticeid="));
    }
}
