/*
 * Opens MainActivity with no stored login, goes to the personal tab and clicks the unpaid-orders
 * entry, which must start ContentActivity with LoginFragment. The gate intent is then opened as
 * the login screen. After the registered user logs in there, the login screen itself must start
 * OrderMineActivity carrying WHICH_KEY 10.
 */
package com.calrezo.buyer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.order.activitys.OrderMineActivity;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/** The login gate of the personal tab's entries: logged out, "to pay" asks for a login and then goes on there. */
@RunWith(RobolectricTestRunner.class)
public class PersonalLoginGateTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void toPayAsksForALoginThenOpensTheUnpaidOrders() throws Exception {
        BuyerServer.start();
        BuyerServer.registerUser("13800000045", StringUtils.MD5("abc123"));
        BuyerApplication.isFirst = false;
        MainActivity main = Screens.open(MainActivity.class).get();
        MainActivity.mTabHost.setCurrentTab(3);
        // The tab's views appear only after the looper has run, so the entry is waited for before
        // it is clicked.
        BuyerServer.waitFor(() -> main.findViewById(R.id.not_payment_ll) != null);
        ShadowView.clickOn(main.findViewById(R.id.not_payment_ll));
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginFragment.class.getName(), gate.getStringExtra("key.class"));
        final ContentActivity login = Screens.open(ContentActivity.class, gate).get();
        ((EditText) login.findViewById(R.id.phone_cet)).setText("13800000045");
        ((EditText) login.findViewById(R.id.pwd_cet)).setText("abc123");
        ShadowView.clickOn(login.findViewById(R.id.login_tv));
        // peek leaves the intent queued, so the next line can take it.
        assertTrue(BuyerServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OrderMineActivity.class.getName(), next.getComponent().getClassName());
        // 0 is only the default for a missing extra, so 10 shows the entry's value came through
        // the login.
        assertEquals(10, next.getIntExtra(OrderMineActivity.WHICH_KEY, 0));
    }
}
