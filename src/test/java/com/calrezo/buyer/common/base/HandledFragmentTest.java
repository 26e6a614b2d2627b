/*
 * Opens the main screen with the stub server running and the first-launch flag cleared, and takes
 * its home fragment by the tag "0". It then hands that fragment a jump whose target mode is 1012,
 * with a URL and a title. The jump must start the content screen with the web view fragment named
 * in its key.class extra. Opening that screen must load the target URL into its web view.
 */
package com.calrezo.buyer.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.fragment.WebviewFragment;
import com.calrezo.buyer.common.model.JumpModel;
import com.calrezo.buyer.common.model.TargetConditonModel;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A banner's jump id opens its page; 1012 opens the in-app web page of the target URL. */
@RunWith(RobolectricTestRunner.class)
public class HandledFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        // A later start: the first launch's start animation, and the update check and location
        // request that follow it, are left out.
        BuyerApplication.isFirst = false;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void jump1012OpensTheWebPageOfTheTarget() throws Exception {
        MainActivity main = Screens.open(MainActivity.class).get();
        // Idling lets the main screen commit its tab fragments, so that the home fragment can be
        // found by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        HandledFragment home = (HandledFragment) main.getSupportFragmentManager().findFragmentByTag("0");

        TargetConditonModel target = new TargetConditonModel();
        target.setTargetMod("1012");
        target.setTargetURL("http://127.0.0.1/promo.html");
        target.setTargetTitle("活动");
        JumpModel jump = new JumpModel();
        jump.setTargetConditon(target);
        // jump is called directly rather than through a banner tap, so only its routing of the
        // target is tested.
        home.jump(jump);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        // key.class names the fragment class the content screen shows.
        assertEquals(WebviewFragment.class.getName(), next.getStringExtra("key.class"));
        ContentActivity page = Screens.open(ContentActivity.class, next).get();
        WebView web = (WebView) page.findViewById(R.id.webView_arg);
        // The loopback URL does not need to answer, because Robolectric's web view only records
        // the last URL it was asked to load.
        assertEquals("http://127.0.0.1/promo.html", shadowOf(web).getLastLoadedUrl());
    }
}
