package com.calrezo.eabuyer.main.view.ui.activity;

import android.widget.ListView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The flash-sale page lists the flash-sale blocks that goodgoodsad.do (adtype 3) sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {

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
    public void listsTheServerFlashSales() throws Exception {
        // Not made visible: each pass of its list re-adds the items' goods rows, which asks for another layout, and under
        // the paused looper (no frame clock) the layout passes then never end.
        ActivityController<SecKillActivity> controller = Screens.keep(Robolectric.buildActivity(SecKillActivity.class).create().start().resume());
        ListView list = ((RefreshListView) controller.get().findViewById(R.id.refresh_layout)).getContentView();
        StubSession.waitFor(() -> list.getAdapter().getCount() > 0);
        controller.pause().stop().destroy();
    }
}
