/*
 * Opens the goods detail page inside ContentActivity against the buyer stub server and follows the
 * add-to-cart button through four cases. These are a logged-in add with a raised quantity, an add
 * after the plain host is moved away, an add past the stock, and an add with nobody logged in.
 * Each test starts the server in server() and closes every screen in closeScreens(). Where a test
 * needs a login, it calls login before open() builds the page.
 */
package com.calrezo.buyer.goods.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** The chosen quantity goes into my cart (/buyer/cart/updatecart.do); without login the login page comes first. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsAddToCartTest {

    @Before
    public void server() throws Exception {
        BuyerServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private ContentActivity open() {
        // Goods 902 is the goods used by every test here that does not need a particular stock.
        return open("902");
    }

    private ContentActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        // ContentActivity builds the fragment named by key.class, and goodsid tells that fragment
        // which goods to load.
        intent.putExtra("key.class", GoodsDetailsFragment.class.getName());
        intent.putExtra("goodsid", goodsId);
        return Screens.open(ContentActivity.class, intent).get();
    }

    @Test
    public void addsTheChosenQuantityToMyCart() throws Exception {
        String token = BuyerServer.login("13800000018");
        ContentActivity page = open();
        // One tap on the plus button raises the quantity, which the cart listing below must show
        // as 2.
        ShadowView.clickOn(Views.shown(page.getWindow().getDecorView(), R.id.btn_add, null));
        ShadowView.clickOn(Views.shown(page.getWindow().getDecorView(), R.id.btn_addCart, "加入购物车"));
        assertTrue(BuyerServer.waitFor(() -> "加入购物车成功".equals(BuyerServer.toast())));
        // The cart listing is read straight from the server, so the check covers what was stored,
        // not what the page shows. The goods is looked for as the first goods of the first store.
        assertEquals("2", BuyerServer.post("/buyer/cart/listgoods.do", token).getJSONObject("data")
                .getJSONArray("storeList").getJSONObject(0).getJSONArray("goodsList").getJSONObject(0).getString("amount"));
    }

    @Test
    public void addingGoesToTheSecureHost() throws Exception {
        BuyerServer.login("13800000218");
        ContentActivity page = open();
        // Waiting for the goods name makes sure the details have loaded before the host is
        // changed.
        assertTrue(BuyerServer.waitFor(() -> Views.shows(page.getWindow().getDecorView(), "柠檬茶")));
        // the plain host no longer leads to the shop; the session goes only to the secure one
        Constants.HOST_HTTP = Constants.HOST_HTTPS + "/plain";
        ShadowView.clickOn(Views.shown(page.getWindow().getDecorView(), R.id.btn_addCart, "加入购物车"));
        assertTrue(BuyerServer.waitFor(() -> "加入购物车成功".equals(BuyerServer.toast())));
    }

    @Test
    public void addingPastTheStockKeepsTheGoodsPage() throws Exception {
        String token = BuyerServer.login("13800000118");
        // 903 has 3 in stock, all of them in my cart already
        BuyerServer.post("/buyer/cart/updatecart.do", token, "goodsid", "903", "amount", "3", "action", "3");
        ContentActivity page = open("903");
        ShadowView.clickOn(Views.shown(page.getWindow().getDecorView(), R.id.btn_addCart, "加入购物车"));
        assertTrue(BuyerServer.waitFor(() -> "库存不足".equals(BuyerServer.toast())));
        // only the message: the goods page is not replaced by the server-error view
        assertTrue(Views.shown(page.getWindow().getDecorView(), R.id.serve_error, null) == null);
    }

    @Test
    public void withoutLoginAddingOpensLogin() throws Exception {
        ContentActivity page = open();
        ShadowView.clickOn(Views.shown(page.getWindow().getDecorView(), R.id.btn_addCart, "加入购物车"));
        assertTrue(BuyerServer.waitFor(() -> {
            // The login page replaces the fragment in R.id.content, so the test polls the top
            // fragment there instead of looking for a started activity.
            Fragment top = page.getSupportFragmentManager().findFragmentById(R.id.content);
            return top instanceof LoginFragment;
        }));
    }
}
