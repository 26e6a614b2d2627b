/*
 * Before each test, logs in through the real LoginFragment: it registers a phone and MD5 password
 * on the test server, types them into the screen and waits for a token in preferences. The test
 * then opens MainActivity and switches to the personal tab. It checks that the nickname carried by
 * the sticky UserInfo event reaches name_tv, reading the event first as a wait condition and then
 * as the expected text.
 */
package com.calrezo.buyer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.start.MainActivity;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import de.greenrobot.event.EventBus;

/** After login the personal tab loads my home (/buyer/user/myhome.do) and shows my name. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Before
    public void loggedIn() throws Exception {
        BuyerServer.start();
        // The server is given the MD5 of the password while the plain one is typed, so the login
        // must hash it the same way to succeed.
        BuyerServer.registerUser("13800000002", StringUtils.MD5("abc123"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", LoginFragment.class.getName());
        final ContentActivity login = Screens.open(ContentActivity.class, intent).get();
        ((EditText) login.findViewById(R.id.phone_cet)).setText("13800000002");
        ((EditText) login.findViewById(R.id.pwd_cet)).setText("abc123");
        ShadowView.clickOn(login.findViewById(R.id.login_tv));
        // An empty token means not logged in yet; the login answer comes back asynchronously, so
        // the check is polled.
        assertTrue(BuyerServer.waitFor(() -> SharePreferenceUtils.getString(login, "token").length() > 0));
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void personalTabShowsTheProfile() throws Exception {
        // A later start: the first launch's start animation and the checks after it are left out.
        BuyerApplication.isFirst = false;
        final MainActivity main = Screens.open(MainActivity.class).get();
        // Index 3 selects the personal tab, whose views only exist after the switch.
        MainActivity.mTabHost.setCurrentTab(3);
        // Both the event and its nickname must be present, so the expected name read next is never
        // null.
        assertTrue(BuyerServer.waitFor(() -> EventBus.getDefault().getStickyEvent(UserInfo.class) != null
                && EventBus.getDefault().getStickyEvent(UserInfo.class).getNickName() != null));
        String nick = EventBus.getDefault().getStickyEvent(UserInfo.class).getNickName();
        // name_tv is looked up again on each poll because the tab's views may be created after the
        // switch.
        assertTrue(BuyerServer.waitFor(() -> main.findViewById(R.id.name_tv) != null
                && nick.equals(((TextView) main.findViewById(R.id.name_tv)).getText().toString())));
    }
}
