/*
 * Robolectric test of the search page and its hand-off to the result page. Setup adds
 * SearchResultActivity to the shadow package manager, with an empty metaData bundle, before the
 * router starts. The single test checks three things: an empty field starts nothing, a typed
 * keyword starts a result page whose shop tab lists matching shops, and a tapped suggestion starts
 * the results for its full word. Teardown also removes the sticky KeyEvent and the buyer.host
 * property, so neither carries into later tests.
 */
package com.calrezo.eabuyer.search.view.ui.activities;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.goods.event.KeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page opens the result page with the typed keyword, whose shop tab lists the
 * shops of that keyword (searchshop.do); an empty field opens nothing. Typing shows the
 * stand-in's suggestions (searchKeywordList.do), and a tap on one opens the results for its word.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo result = new ActivityInfo();
        result.name = SearchResultActivity.class.getName();
        result.packageName = app.getPackageName();
        result.metaData = new Bundle();
        // Done before startRouter, so the activity is already known to the package manager when
        // routing starts.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(result);
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        EventBus.getDefault().removeStickyEvent(KeyEvent.class);
        StubSession.stop();
        System.clearProperty("buyer.host");
    }

    @Test
    public void searchOpensTheResultPageWithTheKeyword() throws Exception {
        ActivityController<SearchActivity> controller = Screens.open(SearchActivity.class);
        SearchActivity page = controller.get();

        ShadowView.clickOn(page.findViewById(R.id.search_tv));
        // With the field empty, no Intent may be started.
        assertNull(shadowOf(page).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.search_name)).setText("水果");
        ShadowView.clickOn(page.findViewById(R.id.search_tv));
        // Runs the main looper's pending tasks, so a posted start has happened before it is read.
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("水果", started.getStringExtra("key_word"));

        // The result page is opened from the Intent the search page built, which carries key_word.
        ActivityController<SearchResultActivity> result = Screens.open(SearchResultActivity.class, started);
        StubSession.current(result.get());
        ShadowView.clickOn(result.get().findViewById(R.id.shop_tv));
        View root = result.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.anyRowShows(root, "社区水果店"));
        // A shop that does not match the keyword must be absent.
        assertFalse(Views.anyRowShows(root, "旗舰自营店"));
        result.pause().stop().destroy();

        ((EditText) page.findViewById(R.id.search_name)).setText("坚");
        // Advances the main looper by 600 ms after one character is typed, before the suggestions
        // are awaited.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        View searchRoot = page.getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(searchRoot, "果礼盒"));
        assertTrue(Views.shows(searchRoot, "零食") && Views.shows(searchRoot, "旗舰自营店"));
        // Climbs from the matched text view to the RecyclerView's direct child, which is the row
        // to tap; the started keyword must be the full word 坚果礼盒.
        View row = Views.withText(searchRoot, "果礼盒");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ShadowView.clickOn(row);
        shadowOf(getMainLooper()).idle();
        assertEquals("坚果礼盒", shadowOf(page).getNextStartedActivity().getStringExtra("key_word"));
        controller.pause().stop().destroy();
    }
}
