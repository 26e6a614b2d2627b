package com.calrezo.eabuyer.main.view.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.main.view.handler.NewsConferenceDialogHandler;
import com.calrezo.eabuyer.main.view.ui.fragment.TabPersonFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.TabShoppingCartFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.HomePageFragment;
import com.calrezo.eabuyer.order.qrcodepay.view.activity.SetPayPwdActivity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eacommonframework.patch.PatchUtils;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshWebLayout;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home, cart and Me tabs of the main screen, the home popup and notice (with its
 * coupon) and the pay code of the scan menu, against the server stand-in; the home page's scroll call;
 * crash reporting and the patch rules that start with the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        java.lang.reflect.Field client = LocationUtils.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        client.set(LocationUtils.INSTANCE, null);
        StubSession.stop();
    }

    private MainActivity start() {
        MainActivity activity = Screens.open(MainActivity.class, new Intent()).get();
        StubSession.current(activity);
        return activity;
    }

    private static void logIn(String phone) throws Exception {
        StubSession.logIn(phone, "e10adc3949ba59abbe56e057f20f883e");
    }

    private static Intent startedActivity(MainActivity activity, Class<?> wanted) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && wanted.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The home tab loads the life index page from the host, which fills the tab under its header bar
     * (drawn after it, one row: scan, then the search bar); the search bar opens the search page.
     */
    @Test
    public void homeTabLoadsTheIndexPageAndOpensSearch() throws Exception {
        MainActivity activity = start();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getName());
        RefreshWebLayout page = find(home.getView(), RefreshWebLayout.class);
        android.webkit.WebView web = page.getContentView().getView();
        StubSession.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(StubServer.baseUrl() + "/life/index.html", shadowOf(web).getLastLoadedUrl().split("\\?")[0]);

        View container = home.getView().findViewById(R.id.main_fragment_container);
        View bar = home.getView().findViewById(R.id.top_bar_layout);
        View scan = home.getView().findViewById(R.id.scan);
        View search = home.getView().findViewById(R.id.search_layout);
        Views.tap(search);
        assertTrue(Views.seen(page));
        int[] tabAt = new int[2], containerAt = new int[2];
        home.getView().getLocationInWindow(tabAt);
        container.getLocationInWindow(containerAt);
        assertEquals(tabAt[1], containerAt[1]); // the page fills the tab
        ViewGroup parent = (ViewGroup) container.getParent();
        assertTrue(parent.indexOfChild(bar) > parent.indexOfChild(container)); // the bar is drawn over the page
        assertTrue(scan.getRight() <= search.getLeft() && scan.getTop() < search.getBottom() && search.getTop() < scan.getBottom()); // one row
        StubSession.waitFor(() -> startedActivity(activity, SearchActivity.class) != null);
    }

    /** The home page reports its scroll (homeScroller); the header turns opaque. */
    @Test
    public void homeScrollerFromThePageShowsTheHeader() throws Exception {
        MainActivity activity = start();
        StubSession.idleFor(50);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getName());
        android.webkit.WebView web = find(home.getView(), RefreshWebLayout.class).getContentView().getView();
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote("[{\"handlerName\":\"homeScrollerHandler\","
                + "\"data\":{\"apiName\":\"homeScroller\",\"params\":{\"data\":{\"x\":\"0\",\"y\":\"200\"}}}}]"));
        assertEquals(255, home.getView().findViewById(R.id.top_bar_layout).getBackground().getAlpha());
    }

    /** The application starts crash reporting (production app id); the main screen adds the user data. */
    @Test
    public void crashReportingStartsWithTheUserData() {
        MainActivity activity = start();
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals("NORMAL_ENV", CrashReport.getUserData(activity, "ENV"));
    }

    /** The main screen reads the patch rules; the open hotfix rule queries once, the web-cache stamp is kept. */
    @Test
    public void mainScreenActsOnThePatchRules() throws Exception {
        // The once-a-minute limit is process-wide; earlier tests' main screens have used it.
        java.lang.reflect.Field last = PatchUtils.class.getDeclaredField("lastReqTime");
        last.setAccessible(true);
        last.set(null, 0L);
        MainActivity activity = start();
        StubSession.waitFor(() -> "20261201100000".equals(SharePreferenceUtils.getString(activity, "TIMESTAMP_KEY")));
        assertEquals(1, SharePreferenceUtils.getInt(activity, PatchUtils.PATCH_COUNT));
    }

    /** A loaded patch that needs a restart, reported on the patch SDK's own thread: the toast shows and the restart follows. */
    @Test
    public void patchNeedingARestartToastsAndGoesOnToTheRestart() throws Exception {
        Thread load = new Thread(() -> new PatchUtils(RuntimeEnvironment.getApplication()).onLoad(0, 12, "", 2));
        load.setDaemon(true);
        load.start();
        load.join(10000);
        assertFalse(load.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(com.cyvirel.baseframework.R.id.message);
        assertEquals("应用数据更新，需要重启", message.getText().toString().trim());
    }

    /** The home page's homePop call shows the popup image on the home tab; a tap routes its target. */
    @Test
    public void homePopShowsThePopupAndRoutesItsTarget() throws Exception {
        MainActivity activity = start();
        new NewsConferenceDialogHandler(null).handle("{\"apiName\":\"homePop\",\"params\":{\"homeData\":{\"popupData\":"
                + "{\"iconsUrl\":\"" + StubServer.baseUrl() + "/img/banner1.png\",\"targetConditon\":{\"tm\":\""
                + SearchActivity.class.getName() + "\",\"tp\":\"{\\\"k\\\":1}\"}}}}}", null);
        StubSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((android.widget.ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_home_ad)).getDrawable() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ShadowView.clickOn(dialog.findViewById(R.id.iv_home_ad));
        Intent[] intent = new Intent[1];
        StubSession.waitFor(() -> (intent[0] = startedActivity(activity, SearchActivity.class)) != null);
        assertEquals("{\"k\":1}", intent[0].getStringExtra("target_param"));
        assertTrue(!dialog.isShowing());
    }

    /**
     * A homePop with notice data (and no popup) shows the full-screen notice with the
     * server's title and text; its button takes the coupon its target names and answers the page.
     */
    @Test
    public void homePopNoticeTakesItsCoupon() throws Exception {
        logIn("13800000066");
        start();
        final String[] answer = new String[1];
        new NewsConferenceDialogHandler(null).handle("{\"apiName\":\"homePop\",\"params\":{\"homeData\":{\"sbcData\":"
                + "{\"title\":\"新品发布\",\"brief\":\"今晚八点\",\"targetConditon\":{\"tp\":\"{\\\"shopId\\\":\\\"s1\\\","
                + "\\\"couponId\\\":\\\"c1\\\"}\"}}}}}", data -> answer[0] = data);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新品发布", ((TextView) dialog.findViewById(R.id.message_dialog_title)).getText().toString());
        assertEquals("今晚八点", ((TextView) dialog.findViewById(R.id.message_dialog_contant)).getText().toString());

        ShadowView.clickOn(dialog.findViewById(R.id.message_dialog_btn));
        StubSession.waitFor(() -> "{\"state\":\"0\"}".equals(answer[0]));
        assertTrue(StubSession.post("/buyer/platformcoupon/getplatformcouponlistbygoods.do").toString().contains("\"c1\""));
    }

    /** The scan menu's pay code asks payswitch.do; a user with no pay password is sent to set one. */
    @Test
    public void payCodeWithoutPayPasswordOpensSetPayPassword() throws Exception {
        logIn("13800000061");
        MainActivity activity = start();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getName());
        Views.tap(home.getView().findViewById(R.id.scan));
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Views.tap(popup.getContentView().findViewById(R.id.paycode_scan));
        StubSession.waitFor(() -> startedActivity(activity, SetPayPwdActivity.class) != null);
    }

    /**
     * The Me tab shows the counts and the wallet balance myhome.do sends (one collected goods here), and
     * the badge of each order status (one unpaid order here: 待付款 1).
     */
    @Test
    public void meTabShowsTheServerCounts() throws Exception {
        logIn("13800000062");
        StubSession.post("/newbuyer/33/collect/addordelcollectgoods.do", "goodsid", "901", "optype", "1");
        StubServer.setWalletBalance("13800000062", "88.50");
        StubSession.post("/buyer/user/updatereceiveraddr.do", "action", "3", "name", "张三", "phone", "13800000062",
                "addr", "中心大道1号", "postcode", "518000", "province", "440000", "city", "440300", "district", "440304");
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "902", "amount", "1", "action", "4");
        StubSession.post("/buyer/cart/settle.do", "goodslist", "[{\"goodsid\":\"902\"}]");
        StubSession.post("/buyer/order/submitpreorder.do", "paytype", "0");
        MainActivity activity = start();
        ShadowView.clickOn(activity.findViewById(R.id.tab_person));
        StubSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TabPersonFragment.class.getName()) != null);
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag(TabPersonFragment.class.getName());
        TextView goods = (TextView) me.getView().findViewById(R.id.collect_goods_num);
        StubSession.waitFor(() -> "1".equals(goods.getText().toString()));
        assertEquals("余额: ¥88.50", ((TextView) me.getView().findViewById(R.id.star_chain_balance)).getText().toString());
        View toPay = (View) me.getView().findViewById(R.id.obligations).getParent(); // 待付款 and its badge
        assertTrue(StubSession.shows(toPay, "待付款"));
        assertTrue(StubSession.shows(toPay, "1"));
    }

    /**
     * The cart tab holds the platform and small-shop carts; the platform tab counts the server's cart,
     * the small-shop tab shows its goods with their prices.
     */
    @Test
    public void cartTabCountsThePlatformCart() throws Exception {
        logIn("13800000063");
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "2", "action", "4");
        for (String goods : new String[]{"903", "904"}) {
            StubSession.post("/buyer/zy/cart/updatecart.do", "goodsid", goods, "storeid", "s2", "specid", "", "amount", "1", "action", "4");
        }
        MainActivity activity = start();
        ShadowView.clickOn(activity.findViewById(R.id.tab_sc));
        StubSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TabShoppingCartFragment.class.getName()) != null);
        Fragment cart = activity.getSupportFragmentManager().findFragmentByTag(TabShoppingCartFragment.class.getName());
        TabLayout tabs = (TabLayout) cart.getView().findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        StubSession.waitFor(() -> !String.valueOf(tabs.getTabAt(0).getText()).endsWith("(0)"));

        tabs.getTabAt(1).select();
        StubSession.waitFor(() -> {
            android.widget.ImageView picture = (android.widget.ImageView) cart.getView().findViewById(R.id.goods_image_iv);
            return picture != null && picture.getDrawable() != null // the goods' pictures have loaded
                    && StubSession.shows(cart.getView(), "红富士苹果") && StubSession.shows(cart.getView(), "¥12.80")
                    && StubSession.shows(cart.getView(), "香蕉") && StubSession.shows(cart.getView(), "¥6.60");
        });
    }

    /**
     * The cart tab moves off an empty cart to the one that holds goods, also after the
     * platform cart, once empty, fills and the small-shop cart empties.
     */
    @Test
    public void cartTabMovesToTheCartThatHoldsGoods() throws Exception {
        logIn("13800000075");
        StubSession.post("/buyer/zy/cart/updatecart.do", "goodsid", "903", "storeid", "s2", "specid", "", "amount", "1", "action", "4");
        MainActivity activity = start();
        Views.tap(activity.findViewById(R.id.tab_sc));
        StubSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TabShoppingCartFragment.class.getName()) != null);
        Fragment cart = activity.getSupportFragmentManager().findFragmentByTag(TabShoppingCartFragment.class.getName());
        TabLayout tabs = (TabLayout) cart.getView().findViewById(R.id.tablayout);
        StubSession.waitFor(() -> tabs.getSelectedTabPosition() == 1); // the platform cart is empty

        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "1", "action", "4");
        StubSession.post("/buyer/zy/cart/batchdeletecart.do", "goodsids", "903");
        Views.tap(activity.findViewById(R.id.tab_index));
        Views.tap(activity.findViewById(R.id.tab_sc));
        StubSession.waitFor(() -> "星链商品(1)".equals(String.valueOf(tabs.getTabAt(0).getText()))
                && "小店商品(0)".equals(String.valueOf(tabs.getTabAt(1).getText())));
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    /** A shop build acts on the rules for shop: the life-only hotfix rule is skipped, the shared web-cache rule kept. */
    @Test
    public void shopBuildSkipsTheLifeOnlyPatchRule() throws Exception {
        java.lang.reflect.Field last = PatchUtils.class.getDeclaredField("lastReqTime");
        last.setAccessible(true);
        last.set(null, 0L);
        new PatchUtils(RuntimeEnvironment.getApplication(), PatchUtils.SHOP);
        try {
            MainActivity activity = start();
            StubSession.waitFor(() -> "20261201100000".equals(SharePreferenceUtils.getString(activity, "TIMESTAMP_KEY")));
            assertEquals(0, SharePreferenceUtils.getInt(activity, PatchUtils.PATCH_COUNT));
        } finally {
            new PatchUtils(RuntimeEnvironment.getApplication(), PatchUtils.LIFE);
        }
    }
}
