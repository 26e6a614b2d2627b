/*
 * Drives the goods search result screen under Robolectric against the stub session. One test opens
 * it twice with the keyword 坚果, first with type 2 and then with no type, and looks for the text
 * each list shows. The other test binds a hand-built shop row through
 * SearchGoodsResultByShopAdapter and looks for its coupon tag. Each test starts the stub session
 * before it runs; afterwards every screen is closed and then the session is stopped.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.goods.adapter.SearchGoodsResultByShopAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.NearByGoodsViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertTrue;

/**
 * The goods search result, opened as the router opens it (the keyword in
 * key.search.goods.name), lists the goods of the keyword: by name for the platform goods type (2),
 * under their shop with their price for the search's default type (1, nearby shops' goods); a
 * shop's coupons show as tags on its group.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsResultActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
    }

    @After
    public void tearDown() {
        // Screens are closed before the session stops, the reverse of the order in setUp.
        Screens.closeAll();
        StubSession.stop();
    }

    @Test
    public void listsTheGoodsOfTheKeyword() throws Exception {
        // This base intent carries only the keyword. The first screen gets a copy with type 2
        // added, so the second open, which is given this intent itself, carries no type.
        Intent intent = new Intent().putExtra("key.search.goods.name", "坚果");
        ActivityController<SearchGoodsResultActivity> plat =
                Screens.open(SearchGoodsResultActivity.class, new Intent(intent).putExtra("key.search.goods.type", 2));
        View root = plat.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(root, "坚果礼盒"));
        // The platform screen is torn down before the shop screen opens, so the shop texts are
        // looked for in a new window.
        plat.pause().stop().destroy();

        ActivityController<SearchGoodsResultActivity> shops = Screens.open(SearchGoodsResultActivity.class, intent);
        View shopRoot = shops.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shows(shopRoot, "旗舰自营店") && Views.shows(shopRoot, "¥ 59.90"));
        shops.pause().stop().destroy();
    }

    @Test
    public void shopGroupShowsItsCouponTags() throws Exception {
        ActivityController<SearchGoodsResultActivity> shops = Screens.open(SearchGoodsResultActivity.class,
                new Intent().putExtra("key.search.goods.name", "坚果"));
        NearByGoodsViewModel shop = new NearByGoodsViewModel();
        shop.setShopName("旗舰自营店");
        shop.setCouponList(Collections.singletonList("满50减5"));
        SearchGoodsResultByShopAdapter adapter = new SearchGoodsResultByShopAdapter(shops.get());
        adapter.setData(Collections.singletonList(shop));
        // A null convertView asks the adapter for a new row. The FrameLayout only serves as the
        // parent argument and is never attached to the screen.
        View row = adapter.getView(0, null, new FrameLayout(shops.get()));
        assertTrue(Views.shows(row, "满50减5"));
        shops.pause().stop().destroy();
    }
}
