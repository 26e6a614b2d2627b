/*
 * Opens the super-value page against the stub session, waits for the group-buy list the server
 * sends, then checks the group-size label of one row. setUp starts the session, and tearDown
 * closes every screen before stopping it.
 */
package com.calrezo.eabuyer.main.view.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/**
 * The super-value group-buy page lists the goods that getsuperjigsawgoods.do sends, each
 * with the size of its group.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperValueActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsTheServerGroupGoods() throws Exception {
        ActivityController<SuperValueActivity> controller = Screens.open(SuperValueActivity.class);
        // The refresh widget wraps the real RecyclerView, whose adapter the wait polls.
        RecyclerView list = ((RefreshRecyclerView) controller.get().findViewById(R.id.rv_super_value)).getContentView();
        StubSession.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // 2人团 is the label of a group of two, and some row must show it.
        assertTrue(Views.rowShows(list, "2人团"));
        controller.pause().stop().destroy();
    }
}
