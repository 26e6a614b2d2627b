/*
 * Tests the my-orders pager, each page of which holds an order_item_lv list. Orders are made for a
 * logged-in user through BuyerServer and the stub server. Helpers lay out a list to read a row's
 * state, climb to the pager page that holds a list, and drag a list's parent up past its last row.
 * The tests cover cancelling an unpaid order, deleting a closed order while the list reloads,
 * retrying a failed next page, opening on the to-pay page, listing and opening a prize order, and
 * the list keeping its place when the server cannot be reached. Some tests point the static HOST
 * constants at an unreachable address.
 */
package com.calrezo.buyer.order.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.gaminggoods.GameServer;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/** My orders by status (/buyer/order/myorderlist.do), a row's action (cancel an unpaid order), and no server. */
@RunWith(RobolectricTestRunner.class)
public class OrderMineActivityTest {

    /**
     * Token of the user logged in before each test, used for orders made directly on the server.
     */
    private String token;

    @Before
    public void loggedIn() throws Exception {
        BuyerServer.start();
        token = BuyerServer.login("13800000030");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The state of a row, where the user sees it on the screen. */
    private static TextView stateOfRow(ListView list, int row) {
        // The list is laid out first, so its row views exist for getChildAt.
        Views.layout(list);
        return (TextView) Views.shown(list.getChildAt(row), R.id.tv_order_state, null);
    }

    /** The pager's page that holds the list. */
    private static View pageOf(View list) {
        // The list must sit inside the pager; each call moves one parent up until the parent is
        // the ViewPager, and returns the view just below it.
        return list.getParent() instanceof ViewPager ? list : pageOf((View) list.getParent());
    }

    @Test
    public void cancelAnUnpaidOrderFromTheList() throws Exception {
        BuyerServer.order(token, "902");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMineActivity.class);
        OrderMineActivity page = Screens.open(OrderMineActivity.class, intent).get();
        // findViewById on the pager returns the first order list found among its pages.
        final ListView list = (ListView) page.findViewById(R.id.vp_detail).findViewById(R.id.order_item_lv);
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals("待付款", stateOfRow(list, 0).getText().toString());
        // The merged-pay button is expected to be absent from the page that holds this list.
        assertNull(Views.shown(pageOf(list), R.id.btn_all_pay, null)); // 全部: no 合并付款
        ShadowView.clickOn(list.getChildAt(0).findViewById(R.id.btn_cancel_order));
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The row stays in the list with its state turned closed, so the same row 0 is polled.
        assertTrue(BuyerServer.waitFor(() -> "已关闭".equals(stateOfRow(list, 0).getText().toString())));
    }

    /** The list reloads (an earlier request's answer) while a closed order's delete dialog is open: the shown order goes. */
    @Test
    public void deleteRemovesTheOrderShownThoughTheListReloads() throws Exception {
        String shown = BuyerServer.order(token, "902");
        BuyerServer.post("/buyer/order/cancelorder.do", token, "ordersns", shown);
        OrderMineActivity page = Screens.open(OrderMineActivity.class).get();
        final ListView list = (ListView) page.findViewById(R.id.vp_detail).findViewById(R.id.order_item_lv);
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == 1));
        Views.layout(list);
        // The closed order's row button shows the delete text, and only that shown button is
        // clicked, opening the dialog.
        ShadowView.clickOn(Views.shown(list.getChildAt(0), R.id.btn_cancel_order, "删除订单"));
        // A second closed order is made while the dialog is open, and refreshDataWithoutLoading(0)
        // reloads the list under the dialog, so the rows change before the delete is confirmed.
        String newer = BuyerServer.order(token, "904");
        BuyerServer.post("/buyer/order/cancelorder.do", token, "ordersns", newer);
        page.refreshDataWithoutLoading(0);
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == 2));
        ShadowView.clickOn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // One row left, with the server's list holding only the newer order, shows the delete went
        // to the order whose dialog was open, not to whatever now sits in its row.
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals(newer, BuyerServer.post("/buyer/order/myorderlist.do", token)
                .getJSONObject("data").getJSONArray("orderList").getJSONObject(0).getString("orderSN"));
    }

    /** The user pulls up at the list's end, past its last row. */
    private static void pullUp(ListView list) {
        // Selecting the last row and scrolling a whole list height leaves the list at its end
        // before the drag.
        list.setSelection(list.getCount() - 1);
        Views.layout(list);
        list.scrollListBy(list.getHeight());
        // The drag goes to the list's parent as down, a move 200 pixels up, and up, all sharing
        // one down time.
        View layout = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The second page of paid orders fails to come (the server is away); pulled up again, it comes. */
    @Test
    public void aNextPageThatFailedComesWhenPulledUpAgain() throws Exception {
        // Eleven paid orders, one more than the ten the first page shows, so a second page holds
        // one order.
        for (int i = 0; i < 11; i++) {
            StubServer.pay(BuyerServer.order(token, "902"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMineActivity.class);
        // This key picks the page the pager opens on.
        intent.putExtra(OrderMineActivity.WHICH_KEY, 20);
        OrderMineActivity page = Screens.open(OrderMineActivity.class, intent).get();
        final ViewPager pager = (ViewPager) page.findViewById(R.id.vp_detail);
        final ListView[] list = new ListView[1];
        // Every pager child is scanned, since the list that loaded is found by its count of 10
        // rather than by index.
        assertTrue(BuyerServer.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ListView l = (ListView) pager.getChildAt(i).findViewById(R.id.order_item_lv);
                if (l.getCount() == 10) {
                    list[0] = l;
                }
            }
            return list[0] != null;
        }));
        // Only HOST_HTTPS is pointed at a closed local port, so the next-page request fails; the
        // saved value is put back before the retry.
        String host = com.calrezo.buyer.common.constant.Constants.HOST_HTTPS;
        com.calrezo.buyer.common.constant.Constants.HOST_HTTPS = "http://127.0.0.1:1";
        pullUp(list[0]);
        // The failure shows as a toast, with no rows added.
        assertTrue(BuyerServer.waitFor(() -> "网络请求异常".equals(BuyerServer.toast())));
        com.calrezo.buyer.common.constant.Constants.HOST_HTTPS = host;
        pullUp(list[0]);
        // The second pull-up, with the host restored, asks for the page again and brings the
        // eleventh order.
        assertTrue(BuyerServer.waitFor(() -> list[0].getCount() == 11));
    }

    @Test
    public void theToPayIconOpensOnlyUnpaidOrders() throws Exception {
        String paid = BuyerServer.order(token, "902");
        StubServer.pay(paid);
        BuyerServer.order(token, "904");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMineActivity.class);
        // Key value 10 opens the pager at index 1, which is checked next.
        intent.putExtra(OrderMineActivity.WHICH_KEY, 10);
        OrderMineActivity page = Screens.open(OrderMineActivity.class, intent).get();
        final ViewPager pager = (ViewPager) page.findViewById(R.id.vp_detail);
        assertEquals(1, pager.getCurrentItem());
        // Only the opened page loads: of the four lists, one fills, with the unpaid order alone.
        assertTrue(BuyerServer.waitFor(() -> {
            // Rows are summed over every pager child, so a second filled list would push the total
            // above 1.
            int rows = 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                rows += ((ListView) pager.getChildAt(i).findViewById(R.id.order_item_lv)).getCount();
            }
            return rows == 1;
        }));
        ListView list = null;
        // The one list with a single row is the opened page's list.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView l = (ListView) pager.getChildAt(i).findViewById(R.id.order_item_lv);
            if (l.getCount() == 1) {
                list = l;
            }
        }
        assertEquals("待付款", stateOfRow(list, 0).getText().toString());
        // Here the merged-pay button is shown, with its text.
        assertNotNull(Views.shown(pageOf(list), R.id.btn_all_pay, "合并付款"));
    }

    /** A prize claimed in the game is an order of the winner: it lists with its goods and shop, and its detail opens. */
    @Test
    public void aPrizeOrderListsAndOpens() throws Exception {
        // The prize claim needs the action id, taken from element 1 of what drawnGame returns.
        String[] game = GameServer.drawnGame(token, "3001");
        String sn = BuyerServer.post("/buyer/bet/submitdrawprize.do", token, "actionid", game[1], "phone", "13800000030")
                .getJSONObject("data").getString("orderSN");
        OrderMineActivity page = Screens.open(OrderMineActivity.class).get();
        final ListView list = (ListView) page.findViewById(R.id.vp_detail).findViewById(R.id.order_item_lv);
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals("待发货", stateOfRow(list, 0).getText().toString());
        assertNotNull(Views.shown(list.getChildAt(0), R.id.tv_goods_desc, "柠檬茶"));
        assertNotNull(Views.shown(list.getChildAt(0), R.id.tv_shop_name, "旗舰自营店"));
        // The shop logo loads asynchronously, so its drawable is polled.
        assertTrue(BuyerServer.waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.civ_shop_logo)).getDrawable() != null));

        // Tapping the row's goods area starts the detail with the order number returned by the
        // claim.
        ShadowView.clickOn(list.getChildAt(0).findViewById(R.id.ll_goods_parent));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(sn, detail.getStringExtra(OrderDetailActivity.ORDER_ID_KEY));
        final OrderDetailActivity order = Screens.open(OrderDetailActivity.class, detail).get();
        assertTrue(BuyerServer.waitFor(() -> Views.shows(order.getWindow().getDecorView(), "柠檬茶")));
    }

    @Test
    public void withoutTheServerTheListSaysSo() throws Exception {
        // Both hosts point at a closed local port, so every request the page makes fails.
        com.calrezo.buyer.common.constant.Constants.HOST_HTTPS = "http://127.0.0.1:1";
        com.calrezo.buyer.common.constant.Constants.HOST_HTTP = "http://127.0.0.1:1";
        OrderMineActivity page = Screens.open(OrderMineActivity.class).get();
        assertTrue(BuyerServer.waitFor(() -> "网络请求异常".equals(BuyerServer.toast())));
        // The list keeps its room, to pull for a refresh.
        assertNotNull(Views.shown(page.findViewById(R.id.vp_detail), R.id.order_item_lv, null));
    }
}
