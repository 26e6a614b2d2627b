/*
 * Checks the platform cart screen for a logged-in user whose cart setUp seeds with goods 901 in
 * spec 901-s at amount 2. openCart opens ShoppingCartActivity, makes it the session's current
 * screen and waits until the 坚果礼盒 line is shown. The tests read the shown count and the server's
 * cart listing after a tap on "+", and check that a recreated screen shows a count changed on the
 * server once it is stopped and resumed.
 */
package com.calrezo.eabuyer.shoppingcart.view.ui;

import android.view.View;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.Views;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;

/**
 * The cart screen shows what the server holds in the user's platform cart.
 * "+" on a line raises its quantity on the server and the screen shows the new count.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Before
    public void setUp() throws Exception {
        StubSession.start();
        StubSession.startRouter();
        StubSession.logIn("13800000013", "e14fcd72fc01736928c70c08a0328de5");
        // The seeded amount is 2, so a single tap on "+" should bring the line to 3.
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "2", "action", "4");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        StubSession.stop();
    }

    /**
     * Returns the decor view of the opened screen, not the activity, because the tests that use it
     * only search and click views.
     */
    private static View openCart() throws Exception {
        final ShoppingCartActivity activity = Screens.open(ShoppingCartActivity.class).get();
        StubSession.current(activity);
        final View root = activity.getWindow().getDecorView();
        StubSession.waitFor(() -> {
            return Views.shown(root, 0, "坚果礼盒") != null;
        });
        return root;
    }

    @Test
    public void showsTheGoodsInTheCart() throws Exception {
        // Passes only if openCart's wait sees the 坚果礼盒 line.
        openCart();
    }

    @Test
    public void addsOneToALine() throws Exception {
        final View root = openCart();
        ShadowView.clickOn(Views.shown(root, R.id.add_ll, null));
        // The wait polls the count view's text until it reads "3", the seeded 2 plus the one tap.
        StubSession.waitFor(() -> {
            View count = Views.shown(root, R.id.count_tv, null);
            return count != null && "3".equals(((TextView) count).getText().toString());
        });
        // The server listing holds one line, found under shippingTab, then the first store, its
        // first supplier and its first goods, whose amount must also be "3".
        assertEquals("3", StubSession.post("/buyer/cart/listgoods.do").getJSONObject("shippingTab").getJSONArray("storeList")
                .getJSONObject(0).getJSONArray("supplierList").getJSONObject(0).getJSONArray("goodsList").getJSONObject(0).getString("amount"));
    }

    /** Recreated (turned), then left and come back to after the cart changed elsewhere: the shown cart reloads. */
    @Test
    public void aRecreatedCartReloadsWhenItComesBack() throws Exception {
        ActivityController<ShoppingCartActivity> screen = Screens.open(ShoppingCartActivity.class);
        // The screen is recreated before anything is looked up, so the current screen and root
        // taken below belong to the new activity instance.
        screen.recreate();
        StubSession.current(screen.get());
        final View root = screen.get().getWindow().getDecorView();
        StubSession.waitFor(() -> Views.shown(root, 0, "坚果礼盒") != null);
        // The line is changed on the server while the screen is open, and the wait below expects
        // its count to read 1.
        StubSession.post("/buyer/cart/updatecart.do", "goodsid", "901", "specid", "901-s", "amount", "1", "action", "1");
        // The screen goes through the whole leave-and-return lifecycle: pause, stop, restart,
        // start and resume.
        screen.pause().stop().restart().start().resume();
        StubSession.waitFor(() -> {
            View count = Views.shown(root, R.id.count_tv, null);
            return count != null && "1".equals(((TextView) count).getText().toString());
        });
    }
}
