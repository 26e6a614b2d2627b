/*
 * Checks that opening the launcher from a view link hands the link's page alias and parameter to
 * the main tab screen. The link is parsed into an intent, and the launcher runs for four seconds
 * of main-looper time. The intent it then starts must name the main tab screen and carry a JSON
 * target. The stub server's address is set as a system property once per class, before any screen
 * reads it.
 */
package com.calrezo.buyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calrezo.eabuyer.Screens;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** Deep link: a link's page alias and parameter are handed to the main tab screen as its target. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLinkTest {

    @BeforeClass
    public static void server() throws Exception {
        // start(0) returns the port the server listens on, and that port becomes the host the
        // screens call.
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

    @Test
    public void aLinksPageAliasBecomesTheMainScreensTarget() throws Exception {
        // A later start of this version (the guide was shown before).
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "420", 1);
        // The parameter is URL-encoded in the link (%3D for =), so the target's tp must come out
        // decoded as goodsid=901.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("buyer://open?pagealias=goodsdetail&tp=goodsid%3D901"));
        Activity launcher = Screens.open(MainActivity.class, link).get();
        // The looper is advanced before the started intent is read, so the launcher's delayed
        // messages have run by then.
        shadowOf(launcher.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class.getName(), main.getComponent().getClassName());
        // target_param holds a JSON string. Its tm carries the link's pagealias, and its tp
        // carries the decoded tp.
        JSONObject target = new JSONObject(main.getStringExtra("target_param"));
        assertEquals("goodsdetail", target.getString("tm"));
        assertEquals("goodsid=901", target.getString("tp"));
    }
}
