/*
 * Drives the favourites screen against the stub session: setup logs a buyer in and saves goods 901
 * of shop s1 through addordelcollectgoods.do, then the test opens the saved-goods tab,
 * long-presses that row and confirms. It expects the server list from findcollectgoods.do to empty
 * and the row to leave the screen.
 */
package com.calrezo.eabuyer.collect.ui.avtivity;

import android.content.Intent;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;

/**
 * The favourites screen lists the saved goods; a long press and confirm removes one on
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000034", "e14fcd72fc01736928c70c08a0328de5");
        // Saved before the screen opens so the list has a row to remove; the final empty-list
        // check needs it to be the only saved goods.
        StubSession.post("/newbuyer/33/collect/addordelcollectgoods.do", "shopid", "s1", "goodsid", "901", "goodstype", "1", "optype", "1");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsAndRemovesASavedGoods() throws Exception {
        // As the person tab opens it for saved goods.
        Intent intent = new Intent().putExtra(CollectActivity.INDEX, 0);
        CollectActivity activity = Screens.open(CollectActivity.class, intent).get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();

        // The row shows only after the list's data arrives, so this polls, laying the window out
        // each time, until the text is visible.
        StubSession.waitFor(() -> { Views.layout(root); return Views.shown(root, 0, "坚果礼盒") != null; });

        // The goods row (the fragment's own container has the same id).
        View row = Views.shown(root, 0, "坚果礼盒");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        // Searching from the row rather than from the root reaches the goods item's layout_goods,
        // not the fragment's container with the same id.
        row.findViewById(R.id.layout_goods).performLongClick();
        StubSession.waitFor(() -> { Views.layout(root); return Views.shown(root, R.id.tv_confirm, null) != null; });
        ShadowView.clickOn(Views.shown(root, R.id.tv_confirm, null));
        // The server is checked first and the screen after it, since the row can linger on screen
        // after the server has dropped it.
        StubSession.waitFor(() -> StubSession.post("/newbuyer/33/collect/findcollectgoods.do").getJSONArray("list").length() == 0);
        StubSession.waitFor(() -> { Views.layout(root); return Views.shown(root, 0, "坚果礼盒") == null; });
        assertEquals(0, StubSession.post("/newbuyer/33/collect/findcollectgoods.do").getJSONArray("list").length());
    }
}
