/*
 * Loads the public-service shop list through the stub and waits for three shops. It then types a
 * keyword and fires the search action, so the list narrows to one shop whose row text is checked.
 */
package com.calrezo.eabuyer.shop.shop_aid.view.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The public-service shop list shows the shops of adshoplist.do and narrows them by keyword. */
@RunWith(RobolectricTestRunner.class)
public class ShopAidListActivityTest {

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
    public void listsAndSearchesTheShops() throws Exception {
        ActivityController<ShopAidListActivity> controller = Screens.open(ShopAidListActivity.class, new Intent());
        ShopAidListActivity page = controller.get();
        RecyclerView list = Views.recycler(page.findViewById(R.id.rv_shop_aid_list_recyclerview));
        // Waits for exactly three items; any other count from the stubbed list leaves this wait
        // unmet.
        StubSession.waitFor(() -> list.getAdapter().getItemCount() == 3);

        EditText keyword = (EditText) page.findViewById(R.id.et_shop_aid_list_edit);
        keyword.setText("海外");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The narrowed list must settle at one item, replacing the three rather than adding to
        // them.
        StubSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A holder is created and bound directly for position 0, so the row text can be checked
        // even if the list has not laid out a child.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(true, Views.shows(row.itemView, "海外直邮馆"));
        controller.pause().stop().destroy();
    }
}
