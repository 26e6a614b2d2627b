/*
 * Drives the address picker end to end against the local buyer server. The search entry on the
 * first history row opens the keyword search screen, and a typed keyword yields exactly one place.
 * Tapping that place returns result 2, which the picker turns into its own result 4, carrying the
 * place name as the address extra. A fresh picker then lists that place once below its header
 * rows. Setup starts the server and saves a location before each test, and teardown closes every
 * opened screen so none carries into the next test.
 */
package com.calrezo.buyer.nearby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** A place found by keyword (/buyer/goods/placesearchaddr.do) is returned as the address and kept as history. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddressLocationActivityTest {

    @Before
    public void located() throws Exception {
        // Started first so the screens opened in the test find it answering.
        BuyerServer.start();
        LocationUtils.getIntance().saveLocationData(RuntimeEnvironment.getApplication(), "114.0544", "22.5455");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void searchedPlaceIsReturnedAndRemembered() throws Exception {
        ChangeAddressLocationActivity change = Screens.open(ChangeAddressLocationActivity.class).get();
        ListView history = (ListView) change.findViewById(R.id.lv);
        // Row 0 of the history list is bound afresh through the adapter rather than taken from a
        // laid-out list, so its search button can be clicked without measuring the list.
        ShadowView.clickOn(history.getAdapter().getView(0, null, history).findViewById(R.id.tv_search_location));
        Intent toSearch = shadowOf(change).getNextStartedActivity();
        assertEquals(SearchAddressLocationActivity.class.getName(), toSearch.getComponent().getClassName());

        final SearchAddressLocationActivity search = Screens.open(SearchAddressLocationActivity.class, toSearch).get();
        ((EditText) search.findViewById(R.id.et_search)).setText("花园");
        final RecyclerView places = (RecyclerView) search.findViewById(R.id.rv);
        // No search button is pressed, so the text set above is what starts the request; waitFor
        // polls until the answer leaves exactly one place in the list, and the assertion fails if
        // it never does.
        assertTrue(BuyerServer.waitFor(() -> places.getAdapter().getItemCount() == 1));
        // A RecyclerView creates no child rows until laid out, so it is measured and given a 480
        // by 800 box before getChildAt(0) can return the first place.
        places.measure(0, 0);
        places.layout(0, 0, 480, 800);
        ShadowView.clickOn(places.getChildAt(0));
        assertEquals(2, shadowOf(search).getResultCode());

        // The search screen's result is handed to the picker by hand, together with the intent
        // that started the search, so the picker handles it as the answer to that request.
        shadowOf(change).receiveResult(toSearch, 2, shadowOf(search).getResultIntent());
        assertEquals(4, shadowOf(change).getResultCode());
        assertEquals("社区水果店", shadowOf(change).getResultIntent().getStringExtra("address"));

        ChangeAddressLocationActivity again = Screens.open(ChangeAddressLocationActivity.class).get();
        ListView remembered = (ListView) again.findViewById(R.id.lv);
        // Header rows are subtracted so only history entries count; one entry means the chosen
        // place was stored once.
        assertEquals(1, remembered.getAdapter().getCount() - remembered.getHeaderViewsCount());
    }
}
