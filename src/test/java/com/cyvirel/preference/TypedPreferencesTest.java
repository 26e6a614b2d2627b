/*
 * Runs SearchActivity twice inside a StubSession. The first run happens while the server answers,
 * so the hot words arrive and are stored. The second happens with the server stopped, where the
 * page must still show a stored word.
 */
package com.cyvirel.preference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calrezo.eabuyer.AccountScreens;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The typed preference class the app generates (search history) keeps the hot search words
 * the server sent; the search page falls back to them when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class TypedPreferencesTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * True when AccountScreens.clickText reports the word found under the page's decor view.
     */
    private static boolean shows(Activity page, String word) {
        return AccountScreens.clickText(page.getWindow().getDecorView(), word);
    }

    @Test
    public void storedHotWordsAreShownWhenTheServerIsDown() throws Exception {
        ActivityController<SearchActivity> online = Screens.open(SearchActivity.class);
        // Waits until the server's hot words appear, then destroys the page before the server goes
        // down.
        StubSession.waitFor(() -> shows(online.get(), "坚果"));
        online.pause().stop().destroy();

        // The port is saved so the server can come back at the same address.
        int port = StubServer.port();
        StubServer.stop();
        try {
            ActivityController<SearchActivity> offline = Screens.open(SearchActivity.class);
            StubSession.waitFor(() -> com.calrezo.eabuyer.Views.shows(offline.get().getWindow().getDecorView(), "薯片"));
            assertTrue(shows(offline.get(), "薯片"));
            offline.pause().stop().destroy();
        } finally {
            // Restarted in finally, on the saved port, whether or not the offline checks pass.
            StubServer.start(port);
        }
    }
}
