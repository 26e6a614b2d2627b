/*
 * Checks the nearby goods screen against the local buyer server with a saved location. The first
 * test waits for three category tabs and a non-empty goods list, then checks that the fixed
 * labels, the saved place's address and the category names are drawn. It then checks that an
 * address chosen in the picker replaces the one shown. The second test stops the stub server
 * between loads: a type chosen offline empties the list, and once the server is back on the same
 * port, choosing a type loads goods again. Each test starts the server and saves a location first,
 * and closes all screens after.
 */
package com.calrezo.buyer.nearby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/** Nearby goods: a tab per category (/buyer/goods/goodscatelist.do), the goods near the saved place by distance, all in view. */
@RunWith(RobolectricTestRunner.class)
public class NearGoodsActivityTest {

    @Before
    public void located() throws Exception {
        BuyerServer.start();
        LocationUtils.getIntance().saveLocationData(RuntimeEnvironment.getApplication(), "114.0544", "22.5455");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void listsTheGoodsNearTheSavedPlace() throws Exception {
        final NearGoodsActivity page = Screens.open(NearGoodsActivity.class).get();
        final TabLayout tabs = (TabLayout) page.findViewById(R.id.tabs);
        // The tabs come from the category answer, so their count is polled rather than read at
        // once.
        assertTrue(BuyerServer.waitFor(() -> tabs.getTabCount() == 3));
        final RecyclerView goods = (RecyclerView) page.findViewById(R.id.rv);
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0));
        View screen = page.getWindow().getDecorView();
        // Views.shows searches the whole decor view for each text; the word is also the assertion
        // message, so a failure names the missing text.
        for (String word : new String[]{"返回", "切换地址", "中心大道1号", "食品", "生鲜", "进口", "附近", "同城"}) {
            assertTrue(word, Views.shows(screen, word));
        }
        assertTrue(Views.shown(screen, R.id.rv, null) != null);

        // Another place chosen in the location picker (request 3, result 4) replaces the address.
        ShadowView.clickOn(page.findViewById(R.id.tv_change_location));
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(ChangeAddressLocationActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer is delivered directly, with result code 4 and an address extra,
        // which is the shape the picker's own test sees it return.
        shadowOf(page).receiveResult(pick, 4, new Intent().putExtra("address", "社区水果店"));
        assertTrue(Views.shows(screen, "社区水果店"));
    }

    @Test
    public void aTypeChosenOfflineLoadsOnceTheConnectionReturns() throws Exception {
        final NearGoodsActivity page = Screens.open(NearGoodsActivity.class).get();
        final RecyclerView goods = (RecyclerView) page.findViewById(R.id.rv);
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0));
        // The port is kept so the server can come back where the screen's requests already point.
        int port = StubServer.port();
        StubServer.stop();
        ShadowView.clickOn(page.findViewById(R.id.tv_same_city));
        // With the server down, the failed load leaves the list at zero rows instead of keeping
        // the earlier goods.
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter().getItemCount() == 0));

        StubServer.start(port);
        // A different type is chosen after the restart, so the new request is what refills the
        // list.
        ShadowView.clickOn(page.findViewById(R.id.tv_near_by));
        assertTrue(BuyerServer.waitFor(() -> goods.getAdapter().getItemCount() > 0));
    }
}
