/*
 * Robolectric test of the about screen: it opens the activity through Screens, checks the version
 * label, taps the terms row and inspects the Intent that the tap started. StubSession and its
 * router are started before each test, and in teardown Screens.closeAll runs before the session
 * stops, so open screens close while the session still exists.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.content.Intent;
import android.widget.TextView;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eacommonframework.common.base.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The about page shows the version and opens the terms as a web page on the H5 host.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void showsTheVersionAndOpensTheTerms() throws Exception {
        AboutActivity activity = Screens.open(AboutActivity.class).get();
        // Hands the opened activity to StubSession before any tap on it.
        StubSession.current(activity);
        assertTrue(((TextView) activity.findViewById(R.id.version)).getText().toString().startsWith("版本号 "));

        ShadowView.clickOn(activity.findViewById(R.id.service_provision_layout));
        Intent web = AccountScreens.nextStarted(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page address travels as JSON in the target_param extra, so it is parsed and its url
        // field is compared, and that address must sit under the stub server's base URL.
        assertEquals(StubServer.baseUrl() + "/life/assets/pages/help/terms.html",
                new JSONObject(web.getStringExtra("target_param")).getString("url"));
    }
}
