/*
 * Drives MainActivity's home tab against the test server. The first test waits for the banner
 * pager to fill and for the banner list to be kept in preferences. It then follows three entries
 * from the same screen: a floor goods cell into its detail, the nearby button into
 * NearGoodsActivity, and the message button into the login screen. The second test seeds kept
 * floors and points both hosts at an address nothing answers, then checks that a cell from those
 * floors still opens its goods.
 */
package com.calrezo.buyer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.nearby.activity.NearGoodsActivity;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/**
 * The home tab shows the server's banners (/buyer/home/index.do) instead of the built-in four and keeps
 * them for the next start; its entries open their screens, messages only after login.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        // Set as for a later start, so MainActivity opens straight onto its tabs.
        BuyerApplication.isFirst = false;
    }

    @After
    public void closeScreens() {
        // Closes every screen opened through Screens, so the next test starts with none.
        Screens.closeAll();
    }

    @Test
    public void showsAndKeepsTheServersBannersAndOpensItsEntries() throws Exception {
        final MainActivity main = Screens.open(MainActivity.class).get();
        final ViewPager banners = (ViewPager) main.findViewById(R.id.auto_scrollview_pager);
        // A count of 2 means the server's list has replaced the built-in four. The adapter can be
        // null until the answer arrives, hence the null check inside the wait.
        assertTrue(BuyerServer.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2));
        // The kept banner JSON must carry a title from the server's list, which shows the answer
        // was saved under key.hotbanner.list.
        assertTrue(SharePreferenceUtils.getString(main, "key.hotbanner.list").contains("新鲜水果"));

        // a category floor's goods cell opens that goods' detail
        View[] cell = new View[1];
        // The one-element array lets the lambda hand out the cell it found, since a lambda can
        // only capture effectively final locals.
        assertTrue(BuyerServer.waitFor(() -> (cell[0] = Views.shown(main.getWindow().getDecorView(), R.id.item1, null)) != null));
        // The goods name is remembered so the detail screen can be matched against it.
        String name = ((TextView) cell[0].findViewById(R.id.name)).getText().toString();
        assertNotNull(Views.shown(cell[0], R.id.discount, "折")); // its sale price below its original price
        ShadowView.clickOn(cell[0]);
        // The detail is built from the intent the click recorded, because Robolectric records
        // started activities instead of launching them.
        ContentActivity detail = Screens.open(ContentActivity.class, shadowOf(main).getNextStartedActivity()).get();
        assertTrue(BuyerServer.waitFor(() -> Views.shows(detail.getWindow().getDecorView(), name)));

        assertNotNull(Views.shown(main.getWindow().getDecorView(), R.id.nearby_boutique, "附近精品"));
        ShadowView.clickOn(main.findViewById(R.id.nearby_boutique));
        assertEquals(NearGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // No token is stored in this test, so the message entry must lead to ContentActivity
        // hosting LoginFragment, named in key.class.
        ShadowView.clickOn(main.findViewById(R.id.msg));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginFragment.class.getName(), login.getStringExtra("key.class"));
    }

    @Test
    public void aFloorCellWithoutAPictureOpensItsGoods() throws Exception {
        // the floors kept from a last start, where each floor's first goods came without a picture
        org.json.JSONArray floors = BuyerServer.post("/buyer/home/index.do", null).getJSONObject("data").getJSONArray("cateGoodsList");
        // The floors are fetched from the server once so the kept data has its real shape; only
        // the picture field is changed.
        for (int i = 0; i < floors.length(); i++) {
            floors.getJSONObject(i).getJSONArray("goodsList").getJSONObject(0).put("bigLogoUrl", "");
        }
        // Stored under the key the home reads its floors from, before MainActivity opens.
        SharePreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "key.categorygoods.list", floors.toString());
        // The hosts are static fields, so the real one is saved here and put back in the finally
        // block; otherwise later tests would keep the unreachable address.
        String host = Constants.HOST_HTTP;
        Constants.HOST_HTTP = Constants.HOST_HTTPS = "http://127.0.0.1:1"; // nothing answers there: the home shows what it kept
        MainActivity main;
        String name;
        try {
            main = Screens.open(MainActivity.class).get();
            // There is no wait here: with the network unreachable, the cell can only come from the
            // kept floors, so it must be on screen once the activity opens.
            View cell = Views.shown(main.getWindow().getDecorView(), R.id.item1, null);
            name = ((TextView) cell.findViewById(R.id.name)).getText().toString();
            ShadowView.clickOn(cell);
        } finally {
            // Restored before the detail opens, so the detail loads its goods from the test
            // server.
            Constants.HOST_HTTP = Constants.HOST_HTTPS = host;
        }
        ContentActivity detail = Screens.open(ContentActivity.class, shadowOf(main).getNextStartedActivity()).get();
        // The detail is matched by the name read from the picture-less cell.
        assertTrue(BuyerServer.waitFor(() -> Views.shows(detail.getWindow().getDecorView(), name)));
    }
}
