/*
 * Logs in by typing into the real login form and clicking login, then adds one receiver address
 * with the token that login stored. It checks that the address screen lists exactly that one
 * address, by name. The list carries header and footer views, so counts subtract both, and the
 * first address row sits at index getHeaderViewsCount().
 */
package com.calrezo.buyer.order.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.BuyerServer;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.eabuyer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** The receiver address page lists my addresses from /buyer/user/receiveraddrlist.do. */
@RunWith(RobolectricTestRunner.class)
public class OrderRecvAdressMangActivityTest {

    @Before
    public void loggedInWithAnAddress() throws Exception {
        BuyerServer.start();
        // The server account holds the MD5 of the password, while the form below is given the
        // plain password.
        BuyerServer.registerUser("13800000004", StringUtils.MD5("abc123"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key.class", LoginFragment.class.getName());
        final ContentActivity login = Screens.open(ContentActivity.class, intent).get();
        ((EditText) login.findViewById(R.id.phone_cet)).setText("13800000004");
        ((EditText) login.findViewById(R.id.pwd_cet)).setText("abc123");
        ShadowView.clickOn(login.findViewById(R.id.login_tv));
        // Login has finished once the "token" preference is non-empty; the address post below
        // needs that token.
        assertTrue(BuyerServer.waitFor(() -> SharePreferenceUtils.getString(login, "token").length() > 0));
        BuyerServer.post("/buyer/user/updatereceiveraddr.do", SharePreferenceUtils.getString(login, "token"),
                "action", "3", "name", "张三", "phone", "13800000004", "addr", "文一路1号", "district", "330106");
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void listsMyAddresses() throws Exception {
        final OrderRecvAdressMangActivity page = Screens.open(OrderRecvAdressMangActivity.class).get();
        final ListView list = (ListView) page.findViewById(R.id.address_list);
        // The adapter count includes header and footer rows, so subtracting both leaves the real
        // addresses, and exactly one is expected.
        assertTrue(BuyerServer.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        // The list is measured and laid out at 480x800 here so that it has child row views for
        // getChildAt to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Index getHeaderViewsCount() is the first row below the headers, which is the single
        // address.
        TextView name = (TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_name);
        assertEquals("张三", name.getText().toString());
    }
}
