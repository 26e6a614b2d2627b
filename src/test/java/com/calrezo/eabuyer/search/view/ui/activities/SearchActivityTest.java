package com.calrezo.eabuyer.search.view.ui.activities;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: the search page opens the result page with the typed keyword; an empty field opens
 * nothing.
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
        shadowOf(app.getPackageManager()).addOrUpdateActivity(result);
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        System.clearProperty("buyer.host");
    }

    @Test
    public void searchOpensTheResultPageWithTheKeyword() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity page = controller.get();

        page.findViewById(R.id.search_tv).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.search_name)).setText("茶叶");
        page.findViewById(R.id.search_tv).performClick();
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("茶叶", started.getStringExtra("key_word"));
        controller.pause().stop().destroy();
    }
}
