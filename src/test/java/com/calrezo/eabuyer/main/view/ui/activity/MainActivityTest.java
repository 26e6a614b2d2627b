package com.calrezo.eabuyer.main.view.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eacommonframework.common.base.WebActivity;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.http.HeaderBuilder;
import com.calrezo.eacommonframework.common.http.UrlBuilder;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.calrezo.eabuyer.goods.view.ui.activity.ClassifyGoodsListActivity;
import com.calrezo.eabuyer.main.model.entity.AdEntity;
import com.calrezo.eabuyer.main.view.ui.activity.advertisement.AdvertisementActivity;
import com.calrezo.eabuyer.main.view.ui.activity.advertisement.AdvertisementPresenter;
import com.calrezo.eabuyer.main.view.ui.fragment.HotClassifyFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.HomePageFragment;
import com.calrezo.eabuyer.nearby.TabNearByFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main tab screen opens on the home tab and switches tabs; a launch ad passed in
 * by the launcher opens the ad page until its daily count is used up.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The start-up wiring the application does, with the hosts on the server stand-in. */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInstanceUtils.INSTANCE = app;
        com.ea.net.utils.AppInstanceUtils.INSTANCE = app;
        // One server for the whole run (other tests reset it and expect it up), on the same port.
        StubServer.start(StubServer.port());
        System.setProperty("buyer.host", StubServer.baseUrl());
        LocalInfoControlCenter.INSTANCES.setContext(app);
        LocalInfoControlCenter.INSTANCES.setEnv(2);
        NetWorkApiControlCenter.instance.init(app);
        NetWorkApiControlCenter.instance.setNetWorkApiBuilder(new NetWorkApiBuilder()
                .setUrlBuilder(new UrlBuilder()).setHeaderBuilder(new HeaderBuilder(app)));
        LoginCenter.INSTANCE.init(app);
        new UrlBuilder().initUrl();
        // The Retrofit services are process-wide and keep the host they were made with; they are
        // dropped so they are made again for this test's server port.
        for (String name : new String[]{"httpApiService", "httpsApiService"}) {
            java.lang.reflect.Field service = RetrofitSingleton.class.getDeclaredField(name);
            service.setAccessible(true);
            service.set(null, null);
        }
    }

    private MainActivity start(Intent intent) {
        return Screens.open(MainActivity.class, intent).get();
    }

    @After
    public void tearDown() {
        // Destroying stops the location and update services the screen started.
        Screens.closeAll();
        // The location helper is a process-wide singleton holding a client made on this test's
        // application; it is dropped so the next test starts with a fresh one.
        try {
            java.lang.reflect.Field client = LocationUtils.class.getDeclaredField("locationClient");
            client.setAccessible(true);
            client.set(LocationUtils.INSTANCE, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("buyer.host");
    }

    @Test
    public void opensOnHomeAndSwitchesToTheCategoryTab() {
        MainActivity activity = start(new Intent());

        ViewGroup bottom = (ViewGroup) activity.findViewById(R.id.bottom_menu);
        assertEquals(5, bottom.getChildCount());
        assertTrue(activity.findViewById(R.id.tab_index).isSelected());
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getName());
        assertNotNull(home);
        assertTrue(home.isAdded());

        ShadowView.clickOn(activity.findViewById(R.id.tab_goods));
        shadowOf(getMainLooper()).idle();

        Fragment classify = activity.getSupportFragmentManager().findFragmentByTag(HotClassifyFragment.class.getName());
        assertNotNull(classify);
        assertFalse(classify.isHidden());
        assertTrue(home.isHidden());
        assertTrue(activity.findViewById(R.id.tab_goods).isSelected());
        assertFalse(activity.findViewById(R.id.tab_index).isSelected());

        ShadowView.clickOn(activity.findViewById(R.id.tab_near));
        shadowOf(getMainLooper()).idle();
        Fragment nearby = activity.getSupportFragmentManager().findFragmentByTag(TabNearByFragment.class.getName());
        assertNotNull(nearby);
        assertFalse(nearby.isHidden());
        assertNotNull(nearby.getView());
        assertTrue(classify.isHidden());
    }

    @Test
    public void launchAdOpensTheAdPageUntilTheDailyCountIsReached() {
        AdEntity ad = new AdEntity();
        ad.contentUrl = "http://127.0.0.1/ad.png";
        ad.duration = 3000;
        ad.maxShowCountPreDay = 1;

        Intent first = new Intent().putExtra(AdvertisementActivity.KEY_ADVERTISEMENT_DATA, ad);
        MainActivity activity = start(first);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AdvertisementActivity.class.getName(), started.getComponent().getClassName());
        AdEntity passed = started.getParcelableExtra(AdvertisementPresenter.AD_ENTITY_KEY);
        assertEquals(ad.contentUrl, passed.contentUrl);

        Intent second = new Intent().putExtra(AdvertisementActivity.KEY_ADVERTISEMENT_DATA, ad);
        MainActivity again = start(second);
        Intent next = shadowOf(again).getNextStartedActivity();
        while (next != null && !AdvertisementActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(again).getNextStartedActivity();
        }
        assertNull(next);
    }

    /**
     * The category tab, under its scan and search bar, lists the categories the server sends
     * (catelist.do); a brand of the first category opens the goods list of that brand within its category.
     */
    @Test
    public void categoryTabListsTheServerCategories() throws Exception {
        StubSession.startRouter();
        MainActivity activity = start(new Intent());
        StubSession.current(activity);
        ShadowView.clickOn(activity.findViewById(R.id.tab_goods));
        shadowOf(getMainLooper()).idle();
        ListView categories = (ListView) activity.findViewById(R.id.listview);
        StubSession.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        assertTrue(categories.getAdapter().getCount() > 0);
        android.view.View tab = activity.getSupportFragmentManager().findFragmentByTag(HotClassifyFragment.class.getName()).getView();
        assertTrue(Views.shows(tab, "扫一扫") && Views.shows(tab, "搜索"));

        GridView brands = (GridView) activity.findViewById(R.id.brand_grid_view);
        // the first category's brand, once its logo has loaded, is tapped where the user sees its name
        StubSession.waitFor(() -> brands.getChildCount() > 0 && ((android.widget.ImageView) brands.getChildAt(0).findViewById(R.id.item)).getDrawable() != null);
        TextView name = Views.withText(tab, "好味");
        assertTrue("the brand is seen", name != null && name.getGlobalVisibleRect(new android.graphics.Rect())); // not cut off by its grid
        android.view.View brand = (android.view.View) name.getParent();
        brands.performItemClick(brand, brands.getPositionForView(brand), 0);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifyGoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("br1", list.getStringExtra("key.brand.goods.id"));
        assertEquals("1", list.getStringExtra("key.classify.goods.id"));
    }

    /**
     * The launch ad the server sends (homepupscreen.do, read as the launcher reads it) shows
     * its seconds counting down until Skip is tapped; Back does not close it.
     */
    @Test
    public void adPageCountsDownTheServersAdAndClosesOnSkip() {
        AdEntity ad = RetrofitSingleton.getInstance().getHttpApiService().requestAdData("1080", "1920").blockingFirst().getContent();
        MainActivity main = start(new Intent().putExtra(AdvertisementActivity.KEY_ADVERTISEMENT_DATA, ad));
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!AdvertisementActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        ActivityController<AdvertisementActivity> controller =
                Screens.open(AdvertisementActivity.class, intent);
        AdvertisementActivity page = controller.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(page.isFinishing());
        TextView skip = (TextView) ((ViewGroup) page.findViewById(R.id.iv_ad).getParent()).getChildAt(1);
        assertEquals("2", skip.getText().toString());

        page.onBackPressed();
        assertFalse(page.isFinishing());

        ShadowView.clickOn(skip);
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * The nearby tab lists the shops the server stand-in sends (nearbyshop.do); above them its header
     * (nearbyhome.do) shows the strip of the five shop types and the banner, whose tap opens the banner's page;
     * a shop's row shows its delivery fee and its 满减 offer.
     */
    @Test
    public void nearbyTabListsTheServerShops() throws Exception {
        StubSession.startRouter();
        MainActivity activity = start(new Intent());
        StubSession.current(activity);
        ShadowView.clickOn(activity.findViewById(R.id.tab_near));
        shadowOf(getMainLooper()).idle();
        Fragment nearby = activity.getSupportFragmentManager().findFragmentByTag(TabNearByFragment.class.getName());
        RecyclerView shops = findRecycler(nearby.getView());
        StubSession.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
        assertTrue(shops.getAdapter().getItemCount() > 0);
        StubSession.waitFor(() -> Views.shows(nearby.getView(), "超市") && Views.shows(nearby.getView(), "药店"));
        // a shop's delivery fee line and its 满减 row, once the shops' answer (asked apart from the header's) has come
        StubSession.waitFor(() -> Views.rowShows(shops, "满30元免配送费 | 配送费5元") && Views.rowShows(shops, "满30减5"));
        android.view.View banner = Views.shown(nearby.getView(), R.id.banner_image, null);
        assertNotNull(banner);
        ShadowView.clickOn(banner);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(new JSONObject(web.getStringExtra("target_param")).getString("url").startsWith(StubServer.baseUrl() + "/life/index.html"));
    }

    private static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
