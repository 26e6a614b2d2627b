/*
 * Tests the forum reply screen. A Page subscriber registered on the default EventBus in setUp
 * records every CallH5FunctionParam posted, and tearDown unregisters it after the screens close.
 * The first test sends a valid reply and expects exactly one event carrying post id 42 and the
 * screen to finish. The second types two characters and expects no finish and no event after a
 * short idle.
 */
package com.calrezo.eabuyer.enterpriselife.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.handler.model.CallH5FunctionParam;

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
import static org.junit.Assert.assertTrue;

/**
 * A reply to a forum post is sent, the web page is told ("replyResult" with the post id)
 * and the screen closes; a reply under five characters is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyMessageActivityTest {

    /** Stands for the web page that listens for the reply. */
    public static class Page {
        final List<CallH5FunctionParam> got = new ArrayList<>();

        @Subscribe
        public void onEvent(CallH5FunctionParam param) {
            got.add(param);
        }
    }

    /**
     * JUnit creates a new test instance for each test, so every test starts with an empty list.
     */
    private final Page page = new Page();

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.logIn("13800000038", "e14fcd72fc01736928c70c08a0328de5");
        // Registered before any screen opens, so no event posted by the screen is missed.
        EventBus.getDefault().register(page);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // The default bus is shared across tests, so the subscriber is removed after the screens
        // close. Any event posted while closing is still recorded.
        EventBus.getDefault().unregister(page);
        StubSession.stop();
    }

    /** As the forum page opens it for a reply to post 42. */
    private ReplyMessageActivity open() {
        // The post id 42 here is what the reply test expects to find in the event's params. The
        // photo flag is "0".
        Intent intent = new Intent().putExtra("target_param", "{\"replyMessageID\":\"42\",\"replyMessagePhotoFlag\":\"0\"}");
        return Screens.open(ReplyMessageActivity.class, intent).get();
    }

    @Test
    public void replyIsSentAndThePageIsTold() throws Exception {
        final ReplyMessageActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_reply_content)).setText("同意，周六见");
        activity.onRightToolBarViewClick(new View(activity));
        StubSession.waitFor(activity::isFinishing);
        // Exactly one event: a duplicate notification to the page fails the test.
        assertEquals(1, page.got.size());
        assertTrue(String.valueOf(page.got.get(0).getParamsObj()), String.valueOf(page.got.get(0).getParamsObj()).contains("42"));
    }

    @Test
    public void shortReplyIsRefused() throws Exception {
        ReplyMessageActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_reply_content)).setText("好的");
        activity.onRightToolBarViewClick(new View(activity));
        // A refusal leaves nothing to wait for, so the test idles a fixed 300 ms and then checks
        // that nothing happened.
        StubSession.idleFor(300);
        assertTrue(!activity.isFinishing() && page.got.isEmpty());
    }
}
