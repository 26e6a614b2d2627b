/*
 * Opens the shop list with a one-category list in its intent and polls the list the server sends
 * for that category. It checks that one shop shows and another does not. setUp starts the stub
 * session and stores a longitude and latitude in shared preferences before any screen opens.
 * tearDown closes screens and stops the session.
 */
package com.calrezo.eabuyer.nearby;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The shop list of a nearby category, opened with the extras the nearby tab puts, lists
 * the shops of that category (nearbyshop.do with its shoptype).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        // where the nearby tab's location left the user
        Application app = RuntimeEnvironment.getApplication();
        // The coordinates are written before the screen opens, so the values are there for
        // whatever reads them when it starts.
        SharePreferenceUtils.setValue(app, LocationUtils.LONGITUDE_LOCATION_KEY, "114.0544");
        SharePreferenceUtils.setValue(app, LocationUtils.LATITUDE_LOCATION_KEY, "22.5455");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsTheShopsOfTheCategory() throws Exception {
        ShopClassifyBean market = new ShopClassifyBean();
        // Type id 2 is the shoptype the list is asked for, and its name matches the title extra.
        market.setShopTypeId("2");
        market.setShopTypeName("生鲜");
        ArrayList<ShopClassifyBean> categories = new ArrayList<>();
        categories.add(market);
        Intent intent = new Intent().putExtra(ShopListActivity.KEY_SHOP_LIST_TITLE, "生鲜")
                .putExtra(ShopListActivity.KEY_SHOP_LIST_CATEGORY_LIST, categories);
        ActivityController<ShopListActivity> controller = Screens.open(ShopListActivity.class, intent);
        // The list is found by its class, as the first RefreshRecyclerView under the decor view.
        RecyclerView list = Views.recycler(Views.find(controller.get().getWindow().getDecorView(), RefreshRecyclerView.class));
        // Waits for a shop of type 2 before checking that a shop of another type is absent.
        StubSession.waitFor(() -> Views.rowShows(list, "社区水果店"));
        // s1 and s3 are shops of another type
        org.junit.Assert.assertFalse(Views.rowShows(list, "旗舰自营店"));
        controller.pause().stop().destroy();
    }
}
