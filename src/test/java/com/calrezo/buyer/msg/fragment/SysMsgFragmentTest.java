/*
 * Logs a user in through the real login page, then opens system messages in two ways: from a push
 * target 1016 through SysMsgUtils, and directly after an order is paid, to tap its message. The
 * @Before method registers the user, adds a message on the stub server, types the phone and
 * password, taps login and waits until a token is stored in shared preferences. The second test
 * places its order with that stored token.
 */
package com.calrezo.buyer.msg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.utils.SysMsgUtils;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/** A push with target 1016 opens my system messages, listed from /buyer/mymsg/msglist.do; a message opens its order. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgFragmentTest {

    @Before
    public void loggedInWithAMessage() throws Exception {
        BuyerServer.start();
        // The password is registered as its MD5, while the login page is given the plain text
        // below.
        BuyerServer.registerUser("13800000003", StringUtils.MD5("abc123"));
        // The added message gives the list at least one message for the push test.
        StubServer.addMessage("13800000003", "通知", "您的订单已发货");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", LoginFragment.class.getName());
        final ContentActivity login = Screens.open(ContentActivity.class, intent).get();
        ((EditText) login.findViewById(R.id.phone_cet)).setText("13800000003");
        ((EditText) login.findViewById(R.id.pwd_cet)).setText("abc123");
        ShadowView.clickOn(login.findViewById(R.id.login_tv));
        // An empty token string means login has not finished, so setup waits until a non-empty
        // token is stored.
        assertTrue(BuyerServer.waitFor(() -> SharePreferenceUtils.getString(login, "token").length() > 0));
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void pushTarget1016ListsMyMessages() throws Exception {
        TargetCondition target = new TargetCondition();
        target.setTm("1016");
        target.setTp("{}");
        // Only the target's mod and params are set. The returned intent must name SysMsgFragment
        // before it is opened.
        Intent intent = SysMsgUtils.getIntentBeforeJump(RuntimeEnvironment.getApplication(), target);
        assertEquals(SysMsgFragment.class.getName(), intent.getStringExtra("key.class"));
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        final ListView list = (ListView) page.findViewById(R.id.listView);
        // The header row takes position 0.
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() > 0));
    }

    @Test
    public void aPaidOrderMessageOpensThatOrder() throws Exception {
        // The order is placed with the token that the login in setup stored; the returned order
        // number is what the message must open.
        String sn = BuyerServer.order(SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), "token"), "902");
        // After the order is paid, the list is expected to hold a payment message for it.
        StubServer.pay(sn);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", SysMsgFragment.class.getName());
        final ContentActivity page = Screens.open(ContentActivity.class, intent).get();
        final ListView list = (ListView) page.findViewById(R.id.listView);
        // newest first: the payment message, under the header row
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() > 2));
        // Position 1 is the first row after the header at 0, which is the newest message; the same
        // value is passed as the row id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Tapping the message starts OrderDetailActivity, whose intent is read from the shadow of
        // the page.
        Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(com.calrezo.buyer.order.activitys.OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // order_id_key must carry the number of the order that was paid.
        assertEquals(sn, next.getStringExtra("order_id_key"));
    }
}
