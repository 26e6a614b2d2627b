package com.calrezo.eabuyer.goods.view.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.goods.event.KeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the old search page offers the server's search types for the typed keyword; the goods
 * type opens its result page (by the type's router code), which lists the matching goods.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeStickyEvent(KeyEvent.class);
        StubSession.stop();
    }

    @Test
    public void goodsTypeOpensTheResultsOfTheKeyword() throws Exception {
        CommonUtils.INSTANCES.requestShopConfig();
        StubSession.waitFor(() -> CommonUtils.INSTANCES.getSearchTypes() != null);
        ActivityController<SearchGoodsActivity> search = Robolectric.buildActivity(SearchGoodsActivity.class).setup();
        StubSession.current(search.get());
        ((EditText) search.get().findViewById(R.id.search_name)).setText("坚果");
        RecyclerView types = (RecyclerView) search.get().findViewById(R.id.search_type_recycler_view);
        StubSession.waitFor(() -> StubSession.shows(search.get().getWindow().getDecorView(), "坚果") && types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        StubSession.waitFor(() -> shadowOf(search.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(NearGoodsSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("坚果", next.getStringExtra("search_key"));

        ActivityController<NearGoodsSearchActivity> results = Robolectric.buildActivity(NearGoodsSearchActivity.class, next).setup();
        View root = results.get().getWindow().getDecorView();
        StubSession.waitFor(() -> StubSession.shows(root, "坚果礼盒"));
        results.pause().stop().destroy();
        search.pause().stop().destroy();
    }
}
