/*
 * Tests the cart tab (index 2) of MainActivity against the local BuyerServer. Setup starts the
 * server, sets BuyerApplication.isFirst to false and resets the process-wide ShopCache, so no
 * checks or edit mode carry over between tests. cart() logs in, puts two of goods 902 in the
 * online cart, can add an address, opens MainActivity on the cart tab, and waits until the goods
 * list shows one shop group. web() finds the online cart page among the tab's child fragments, and
 * groups() reports -1 until the list is bound. Tests cover settling, the quantity dialog, deleting
 * in edit mode, the to-home list and the redirect to login.
 */
package com.calrezo.buyer.shoppingcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.model.ForwardModel;
import com.calrezo.buyer.order.activitys.OrderFillInActivity;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.shoppingcart.cache.ShopCache;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

/** The cart tab lists my cart from /buyer/cart/listgoods.do; settle opens the order page. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragment2Test {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
        BuyerApplication.isFirst = false;
        // The cart cache is a process-wide singleton that keeps checks and the edit mode by goods id.
        ShopCache.getInstance().clearAll();
        // Edit mode is kept in the singleton too, so it is switched off before each test.
        ShopCache.getInstance().setEditable(false);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Logged in with two lemon teas (4.50 each) in the cart and an address; the cart tab open. */
    private MainActivity cart(String phone) throws Exception {
        // Most tests want an address saved, so this overload passes true.
        return cart(phone, true);
    }

    private MainActivity cart(String phone, boolean withAddress) throws Exception {
        String token = BuyerServer.login(phone);
        // Two of goods 902 at 4.50 each, so all checked they come to 9.00.
        BuyerServer.post("/buyer/cart/updatecart.do", token, "goodsid", "902", "amount", "2", "action", "3");
        if (withAddress) {
            // The address is saved for the same phone that logged in, in district 440304.
            BuyerServer.post("/buyer/user/updatereceiveraddr.do", token, "action", "3", "name", "张三",
                    "phone", phone, "addr", "中心大道1号", "district", "440304");
        }
        final MainActivity main = Screens.open(MainActivity.class).get();
        // The cart tab is index 2; web() finds its fragment by the tag "2".
        MainActivity.mTabHost.setCurrentTab(2);
        // Returns only once the list has one group, the single shop that holds the goods.
        assertTrue(BuyerServer.waitFor(() -> groups(main) == 1));
        return main;
    }

    /** The online cart page (the to-home page has views of the same ids). */
    private static View web(MainActivity main) {
        // Searches the child fragments of the tab's fragment for the OnWebFragment and returns its
        // view, or null when that page is absent.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager().getFragments()) {
            if (f instanceof OnWebFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static int groups(MainActivity main) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.goods_el);
        // -1 while the list view or its adapter is missing, which tells an unbound list from an
        // emptied cart with 0 groups.
        return list == null || list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void cartTabListsTheGoodsAndSettlesTheCheckedOnes() throws Exception {
        final MainActivity main = cart("13800000021");
        ShadowView.clickOn(Views.shown(web(main), R.id.checked_cb, "全选"));
        // Two teas at 4.50 checked together give 2 × 4.50 = 9.00.
        assertEquals("9.00", ((TextView) Views.shown(web(main), R.id.amount_tv, null)).getText().toString().trim());

        // The settle button's label carries the checked count, here 2.
        ShadowView.clickOn(Views.shown(web(main), R.id.clear_rl, "结算(2)"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it in the next step.
        assertTrue(BuyerServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent fill = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderFillInActivity.class.getName(), fill.getComponent().getClassName());
        // The goods list handed to the order page is a string that includes goods id 902.
        assertTrue(fill.getStringExtra("goods_list_key").contains("902"));
    }

    @Test
    public void withoutAnAddressSettleOpensTheOrderPageWithTheGoodsIdsOnly() throws Exception {
        final MainActivity main = cart("13800000024", false);
        ShadowView.clickOn(main.findViewById(R.id.checked_cb));
        ShadowView.clickOn(main.findViewById(R.id.clear_rl));
        assertTrue(BuyerServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent fill = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderFillInActivity.class.getName(), fill.getComponent().getClassName());
        // With no saved address, the order page gets the goods ids alone as "902" and no receiver
        // address extra.
        assertEquals("902", fill.getStringExtra("goods_ids_key"));
        assertNull(fill.getSerializableExtra("receiver_address_key"));
    }

    @Test
    public void toHomeTabListsTheShopsGoodsAndSettlesAShop() throws Exception {
        String token = BuyerServer.login("13800000025");
        // The to-home cart has its own endpoint and takes the shop id with the goods, here shop s2
        // and goods 903.
        BuyerServer.post("/buyer/zy/cart/updatecart.do", token, "goodsid", "903", "amount", "2", "storeid", "s2");
        BuyerServer.post("/buyer/user/updatereceiveraddr.do", token, "action", "3", "name", "张三",
                "phone", "13800000025", "addr", "中心大道1号", "district", "440304");
        final MainActivity main = Screens.open(MainActivity.class).get();
        MainActivity.mTabHost.setCurrentTab(2);
        // Idles so that the cart tab is laid out before its to-home switch is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowView.clickOn(main.findViewById(R.id.id_home_tv));
        final ExpandableListView home = (ExpandableListView) main.findViewById(R.id.tohome_list);
        // The to-home list is a separate ExpandableListView; one group means the single shop s2.
        assertTrue(BuyerServer.waitFor(() -> home.getExpandableListAdapter() != null
                && home.getExpandableListAdapter().getGroupCount() == 1));

        // The shop's box checks its goods; the settle button under its last goods settles that shop.
        assertTrue(BuyerServer.waitFor(() -> Views.shown(home, R.id.item_shop_cb, null) != null));
        ShadowView.clickOn(Views.shown(home, R.id.item_shop_cb, null));
        // The settle button sits under the shop's last goods and settles only that shop.
        ShadowView.clickOn(Views.shown(home, R.id.clear_btn, null));
        assertTrue(BuyerServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent fill = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderFillInActivity.class.getName(), fill.getComponent().getClassName());
        // The goods list sent for a to-home order carries "toHome":"1".
        assertTrue(fill.getStringExtra("goods_list_key").contains("\"toHome\":\"1\""));
    }

    @Test
    public void theQuantityDialogSetsTheAmountInMyCart() throws Exception {
        MainActivity main = cart("13800000020");
        ExpandableListView list = (ExpandableListView) web(main).findViewById(R.id.goods_el);
        // Tapping the quantity area opens a dialog; plus raises 2 to 3, and certain_tv confirms.
        ShadowView.clickOn(Views.shown(list, R.id.num_layout, null));
        android.app.Dialog amount = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowView.clickOn(amount.findViewById(R.id.plus_num_btn));
        ShadowView.clickOn(amount.findViewById(R.id.certain_tv));
        // Reads the cart from the server with BuyerApplication.token and waits until the first
        // goods of the first shop has amount "3".
        assertTrue(BuyerServer.waitFor(() -> "3".equals(BuyerServer.post("/buyer/cart/listgoods.do", BuyerApplication.token)
                .getJSONObject("data").getJSONArray("storeList").getJSONObject(0).getJSONArray("goodsList").getJSONObject(0).getString("amount"))));
    }

    @Test
    public void nothingCheckedSettlesNothing() throws Exception {
        MainActivity main = cart("13800000022");
        ShadowView.clickOn(web(main).findViewById(R.id.clear_rl));
        // With nothing checked, settling only shows a toast.
        assertEquals("您暂未选择任何商品", BuyerServer.toast());
        // No order page is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editModeDeletesTheCheckedGoodsAfterConfirming() throws Exception {
        final MainActivity main = cart("13800000023");
        // The edit button switches the page to edit mode, where select all and delete appear.
        ShadowView.clickOn(main.findViewById(R.id.edit_tv));
        ShadowView.clickOn(Views.shown(web(main), R.id.select_all_rb_edit, "全选"));
        ShadowView.clickOn(Views.shown(web(main), R.id.del_btn, "删除"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定删除选中的商品吗?", shadowOf(confirm).getMessage().toString());
        ShadowView.clickOn(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // 0 groups, not -1: the list is still bound, but with no shops left.
        assertTrue(BuyerServer.waitFor(() -> groups(main) == 0));
        // The emptied cart keeps its bar.
        assertNotNull(Views.shown(web(main), R.id.amount_tv, "0.00"));
        // The settle label falls back to a count of 0 while the bar stays on screen.
        assertNotNull(Views.shown(web(main), R.id.clear_rl, "结算(0)"));
    }

    @Test
    public void withoutLoginTheCartTabOpensLoginAndComesBack() throws Exception {
        MainActivity main = Screens.open(MainActivity.class).get();
        MainActivity.mTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a login, selecting the cart tab starts an activity that hosts LoginFragment
        // instead of showing the cart.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginFragment.class.getName(), login.getStringExtra("key.class"));
        ForwardModel back = (ForwardModel) login.getSerializableExtra("logined.forward.fragment");
        // The ForwardModel passed as "logined.forward.fragment" names ShoppingCartFragment2, the
        // page the login leads back to.
        assertEquals(ShoppingCartFragment2.class, back.getName());
    }
}
