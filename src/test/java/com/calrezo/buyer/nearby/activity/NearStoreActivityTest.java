/*
 * Tests the nearby stores screen and its two tabs of store lists. A helper reads a tab's rows back
 * as a comma-joined string of shop names, so waits and assertions compare plain text. One test
 * uses the shared buyer server: three stores nearest first on the all-stores tab, one store on the
 * door-to-door tab, and a tapped row opening the store detail. Another points the app at its own
 * HTTP server, which serves one page and refuses every later page, and pulls up twice with a
 * helper that feeds touch events to the refresh layout. The last test opens the screen with no
 * location saved.
 */
package com.calrezo.buyer.nearby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stores near the saved place, nearest first, on the all-stores tab, and those that deliver to the home on
 * the door-to-door tab; a tapped store opens its detail; without a saved location the page says it cannot locate.
 */
@RunWith(RobolectricTestRunner.class)
public class NearStoreActivityTest {

    @Before
    public void server() throws Exception {
        // Only the server starts here; each test saves its own location, or none in the last test.
        BuyerServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The store names the tab's list shows, each as its row renders it. */
    private static String stores(NearStoreActivity page, int tab) {
        // fragmentList is indexed by the tab constants, so the tab argument picks that tab's
        // fragment, whose view must already exist.
        ListView list = (ListView) page.fragmentList.get(tab).getView().findViewById(R.id.near_store_list);
        StringBuilder names = new StringBuilder();
        // Rows are bound through the adapter, so every row counts, not only the laid-out ones; an
        // empty adapter yields an empty string.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A comma goes only before the second and later names, so rows A, B, C give "A,B,C"
            // and a single row 果园 gives just "果园".
            names.append(names.length() == 0 ? "" : ",").append(((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.shop_name)).getText());
        }
        return names.toString();
    }

    @Test
    public void listsTheStoresNearTheSavedPlaceOnBothTabs() throws Exception {
        // saved beside the overseas shop (海外直邮馆), the furthest from the catalogue's place
        LocationUtils.getIntance().saveLocationData(RuntimeEnvironment.getApplication(), "114.0200", "22.5300");
        final NearStoreActivity page = Screens.open(NearStoreActivity.class).get();
        // Splitting on commas gives 3 only when exactly three names are listed; an empty list
        // splits into one empty element and keeps the wait going.
        assertTrue(BuyerServer.waitFor(() -> stores(page, NearStoreActivity.ALL_STORE).split(",").length == 3));
        assertTrue(stores(page, NearStoreActivity.ALL_STORE).startsWith("海外直邮馆,"));
        for (String word : new String[]{"全部店铺", "小区到家", "切换地址"}) {
            assertTrue(word, Views.shows(page.getWindow().getDecorView(), word));
        }
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(NearStoreActivity.DOOR_TO_DOOR).select();
        assertTrue(BuyerServer.waitFor(() -> "社区水果店".equals(stores(page, NearStoreActivity.DOOR_TO_DOOR))));
        // a tapped store opens its detail over the page
        ListView list = (ListView) page.fragmentList.get(NearStoreActivity.ALL_STORE).getView().findViewById(R.id.near_store_list);
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(NearStoreActivity.ALL_STORE).select();
        // Views.layout gives the list real child views, so getChildAt(0) returns the first,
        // nearest store.
        Views.layout(list);
        ShadowView.clickOn(list.getChildAt(0).findViewById(R.id.shop_lin));
        // The detail appears within the same activity, so its RecyclerView is looked up on the
        // page until it is present with more than one item.
        assertTrue(BuyerServer.waitFor(() -> page.findViewById(R.id.rv) != null
                && ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount() > 1));
        RecyclerView detail = (RecyclerView) page.findViewById(R.id.rv);
        // The detail list is measured and laid out so its rows are bound before shopdetail_name is
        // read.
        detail.measure(0, 0);
        detail.layout(0, 0, 480, 800);
        assertEquals("海外直邮馆", ((TextView) page.findViewById(R.id.shopdetail_name)).getText().toString());
    }

    /** The all-stores tab's first page (one store) is not the last; the server refuses (state 1) each page after it. */
    @Test
    public void aRefusedNextPageEndsTheLoadingAndComesWithTheNextLoadMore() throws Exception {
        LocationUtils.getIntance().saveLocationData(RuntimeEnvironment.getApplication(), "114.0200", "22.5300");
        // Written on the server's handler thread and read on the test thread, so additions are
        // synchronized.
        final List<String> pages = new ArrayList<>(); // the all-stores pages asked for
        // Port 0 lets the system pick a free port, which is read back through getAddress when
        // HOST_HTTP is pointed at this server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher page = Pattern.compile("pagenum=(\\d+)").matcher(form);
            // Only forms with a pagenum and no storetype count as all-stores pages: for a form
            // with pagenum=2 the recorded number is 2, and a door-to-door request records nothing.
            String num = page.find() && !form.contains("storetype") ? page.group(1) : null;
            if (num != null) synchronized (pages) { pages.add(num); }
            // Page 1 answers state 0 with one store and isLast 0, so the list expects more; every
            // other request, door-to-door ones included, answers state 1.
            byte[] answer = ("1".equals(num) ? "{\"state\":0,\"msg\":\"ok\",\"data\":{\"storeList\":[{\"storeName\":\"果园\"}],\"isLast\":0}}"
                    : "{\"state\":1,\"msg\":\"busy\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        // HOST_HTTP is a static that the app's requests are built from, so it is saved here and
        // restored in the finally block, letting later tests reach the shared server again.
        String host = Constants.HOST_HTTP;
        Constants.HOST_HTTP = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            final NearStoreActivity page = Screens.open(NearStoreActivity.class).get();
            final BGARefreshLayout refresh = (BGARefreshLayout) page.fragmentList.get(NearStoreActivity.ALL_STORE)
                    .getView().findViewById(R.id.refresh_layout);
            assertTrue(BuyerServer.waitFor(() -> "果园".equals(stores(page, NearStoreActivity.ALL_STORE))));
            pullUp(refresh);
            // Waits until page 2 has been asked for and the loading-more flag is cleared again, so
            // the next pull-up can start a new load.
            assertTrue(BuyerServer.waitFor(() -> pages.size() == 2 && !refresh.isIsLoadingMore()));
            pullUp(refresh);
            assertTrue(BuyerServer.waitFor(() -> pages.size() == 3));
            // The order [1, 2, 2] shows the refused page number is asked for again on the next
            // pull-up rather than skipped to 3.
            assertEquals("[1, 2, 2]", pages.toString());
        } finally {
            Constants.HOST_HTTP = host;
            server.stop(0);
        }
    }

    /** The user pulls the list up at its end. */
    private static void pullUp(BGARefreshLayout refresh) {
        // Both events share one down time, and the move goes from y 300 to y 100, an upward drag
        // of 200 pixels, handed straight to onInterceptTouchEvent rather than dispatched through
        // the view tree.
        long t = SystemClock.uptimeMillis();
        refresh.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    @Test
    public void withoutALocationItSaysSo() {
        NearStoreActivity stores = Screens.open(NearStoreActivity.class).get();
        // No location is saved in this test, and the address line is read straight away, without
        // waiting on the server.
        assertEquals("无法获取位置", ((TextView) stores.findViewById(R.id.tv_grs_address)).getText().toString());
    }
}
